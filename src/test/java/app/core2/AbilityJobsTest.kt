package app.core2

import app.ability.AbilityButton
import app.character.render.Creature
import app.network.ServerConnection
import app.velrilia.SpellTargetHighlighter
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.packets.ItemOperationRequestType
import com.obdafen.pionline.common.packets.LostStatusEffect
import com.obdafen.pionline.common.packets.PacketFireWorldObject
import com.obdafen.pionline.common.packets.PacketGotStatusEffect
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import game_data.item.Flintstick
import game_data.position.ServerPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import standin.server.CharacterRecord
import standin.server.GameServer
import testsupport.GameHarness
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.WorldSupport

/** The spell bar with a fire staff in hand against the stand-in, then status effects. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AbilityJobsTest {

    companion object {
        lateinit var server: GameServer
        const val NAME = "Caster"

        @BeforeClass
        @JvmStatic
        fun start() {
            server = WorldSupport.start(NAME)
            // A fire staff from the stand-in's debug command, taken in hand.
            onRender { ServerConnection.instance.sendChatMessage("add ${Flintstick.Common.id}", ChatChannel.COMMAND, null) }
            val staff = WorldSupport.record(server, NAME).let { record -> waitUntil { record.inventory.any { it.item == Flintstick.Common } }; record.inventory.first { it.item == Flintstick.Common } }
            onRender { ServerConnection.instance.sendItemOperation(ItemOperationRequestType.USE, staff.uniqueId!!) }
        }
    }

    /**
     * These getters look the values up again on every access instead of keeping a reference.
     */
    private val manager get() = WorldSupport.manager()
    private val player: Creature get() = manager.layer.creature
    private val record: CharacterRecord get() = WorldSupport.record(server, NAME)

    /**
     * Only a button attached to a stage counts, so buttons that were created but are not shown are
     * skipped.
     */
    private fun button(ability: AbilityName): AbilityButton = onRender {
        GameHarness.actors((GameHarness.game.screen as BaseScreen2).stage).filterIsInstance<AbilityButton>().first { it.item?.name == ability && it.stage != null }
    }

    private fun hasButton(ability: AbilityName) = onRender {
        // Unlike button(), a button counts here even when it is not on a stage.
        GameHarness.actors((GameHarness.game.screen as BaseScreen2).stage).filterIsInstance<AbilityButton>().any { it.item?.name == ability }
    }

    private fun icons() = GameHarness.actors(WorldScreen.interfacePresenter.statusEffectBar).filterIsInstance<app.hud.StatusEffectIcon>()

    private fun effectShown(name: StatusEffectName) = onRender { icons().any { it.effect == name } }

    private fun countdown(name: StatusEffectName): Int? = onRender {
        // The countdown is the first visible label whose text is a whole number; null means the
        // icon or such a label is missing.
        icons().firstOrNull { it.effect == name }?.let { icon -> GameHarness.actors(icon).filterIsInstance<com.badlogic.gdx.scenes.scene2d.ui.Label>().firstNotNullOfOrNull { it.text.toString().toIntOrNull()?.takeIf { _ -> it.isVisible } } }
    }

    @Test
    fun a_spellBarCastsOnSelfCreatureAndPoint() {
        // The fire staff's abilities are on the bar.
        waitUntil { listOf(AbilityName.FIRE_BALL, AbilityName.FIRE_STRIKE, AbilityName.FIRE_EXPLOSION).all { hasButton(it) } }

        // Self: sent at once; the stand-in's cooldown shows on the button.
        val explosion = button(AbilityName.FIRE_EXPLOSION)
        // The self ability needs no target, so one tap sends it.
        GameHarness.onRender { GameHarness.click(explosion) }
        waitUntil { onRender { explosion.isCooldownActive() } }
        waitUntil { record.cooldowns.containsKey(AbilityName.FIRE_EXPLOSION) }
        // The seconds left show on the button.
        waitUntil { onRender { GameHarness.actors(explosion).filterIsInstance<com.badlogic.gdx.scenes.scene2d.ui.Label>().any { it.isVisible && it.text.toString() == "${explosion.cooldownBar.getRemaining()}" } } }
        // Still cooling down: a second tap sends nothing (the mana stays where it was).
        val mana = record.mana
        // A tap during the cooldown; half a second later the mana must still be within 2 of its
        // earlier value.
        GameHarness.onRender { GameHarness.click(explosion) }
        Thread.sleep(500)
        assertEquals(mana, record.mana, 2f)

        // Point: armed, the reachable tiles are marked; a tap on the map casts there and leaves fire.
        val fireBall = button(AbilityName.FIRE_BALL)
        // A point ability is only armed by the tap; nothing is sent until a tile is chosen.
        GameHarness.onRender { GameHarness.click(fireBall) }
        assertTrue(onRender { fireBall.armed })
        val highlighter = GlobalContext.get().get<SpellTargetHighlighter>()
        // pointsByY is read through reflection; once it is non-empty, the highlighter has computed
        // the reachable tiles.
        val reachable = SpellTargetHighlighter::class.java.getDeclaredField("pointsByY").apply { isAccessible = true }
        waitUntil { (reachable.get(highlighter) as Map<*, *>).isNotEmpty() }
        val here = WorldSupport.tile(player)
        // A tile 3 to the left of the player and 2 up, on the same floor.
        val point = ServerPosition(here.x - 3, here.y + 2, here.z)
        WorldSupport.tapTile(point.x, point.y)
        waitUntil { onRender { fireBall.isCooldownActive() } }
        // The player stays on his tile, so the tap on the map cast the ability instead of walking.
        assertEquals(here, WorldSupport.tile(player))
        val fireAt = { onRender { WorldScreen.interfacePresenter.groundItems.findNear(app.position.PlayerPosition(point.x.toFloat(), point.y.toFloat(), point.z)).any { it.item is PacketFireWorldObject } } }
        // The fire must appear at the point and then burn out.
        waitUntil { fireAt() }
        waitUntil { !fireAt() }

        // Creature: armed, then the tapped monster is the target.
        // The rabbit, which hits back the weakest while the status effects are checked.
        val rabbit = onRender { manager.creatures.first { it.name == "Rabbit" } }
        val strike = button(AbilityName.FIRE_STRIKE)
        GameHarness.onRender { GameHarness.click(strike) }
        val tile = WorldSupport.tile(rabbit)
        // With the strike armed, tapping the rabbit's tile makes it the target instead of walking
        // there.
        WorldSupport.tapTile(tile.x, tile.y)
        waitUntil { onRender { strike.isCooldownActive() } }
        waitUntil { record.cooldowns.containsKey(AbilityName.FIRE_STRIKE) }
    }

    @Test
    fun b_statusEffectsShowWithCountdownAndStunBlocksWalking() {
        // A self ability whose effect the stand-in gives for ten seconds: shown with its countdown, then gone.
        onRender { ServerConnection.instance.sendChatMessage("add mana_potion_1", ChatChannel.COMMAND, null) }
        waitUntil { record.inventory.any { it.item.id == "mana_potion_1" } }
        // The potion brings mana to at least 50 before BURN is cast.
        onRender { ServerConnection.instance.sendItemOperation(ItemOperationRequestType.USE, record.inventory.first { it.item.id == "mana_potion_1" }.uniqueId!!) }
        waitUntil { onRender { player.currentMana } >= 50f }
        val burn = button(AbilityName.BURN)
        onRender { GameHarness.click(burn) }
        waitUntil { effectShown(StatusEffectName.BURN) }
        // The countdown of the ten seconds.
        waitUntil { countdown(StatusEffectName.BURN)?.let { it in 1..10 } == true }
        // The effect lasts ten seconds, so 15 leaves room for it to end.
        waitUntil(15) { !effectShown(StatusEffectName.BURN) }

        // Stun (PacketProcessor's handler, as the server sends it): the player cannot walk until it is lost.
        val start = WorldSupport.tile(player)
        // The packet goes straight into the client's queue as if the server had sent it: a 5-unit
        // STUN from the player to himself.
        ServerConnection.instance.packetQueue.put(PacketGotStatusEffect(player.databaseId, player.databaseId, StatusEffectName.STUN, 5f))
        waitUntil { effectShown(StatusEffectName.STUN) }
        val next = ServerPosition(start.x - 3, start.y + 2, start.z)
        // The same tile pattern as before: 3 left and 2 up from the start.
        WorldSupport.tapTile(next.x, next.y)
        Thread.sleep(500)
        // Half a second after the tap, the stunned player is still on his start tile.
        assertEquals(start, WorldSupport.tile(player))
        // Losing the effect is faked the same way, through the queue.
        ServerConnection.instance.packetQueue.put(LostStatusEffect(player.databaseId, StatusEffectName.STUN))
        waitUntil { !effectShown(StatusEffectName.STUN) }
        WorldSupport.tapTile(next.x, next.y)
        // The same tap now walks the player to the tile.
        waitUntil { WorldSupport.tile(player) == next }
    }
}
