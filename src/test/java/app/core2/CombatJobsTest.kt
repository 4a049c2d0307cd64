/*
 * Fights monsters with one character, Fighter, who enters the world once for the whole class. The
 * tests run in name order because each leaves state for the next: a adds experience from a kill, b
 * leaves spawned rats behind, c kills the player and revives them at SPAWN, and d needs a live
 * player. Reads of client objects go through onRender so they happen on the render thread. Packets
 * and chat commands are sent from the test thread, and results are polled with waitUntil.
 */
package app.core2

import app.character.render.Creature
import app.network.ServerConnection
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.packets.PacketStartedForceAttack
import com.obdafen.pionline.common.packets.PacketStoppedForceAttack
import game_data.position.ServerPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import standin.server.GameServer
import standin.server.SPAWN
import testsupport.GameHarness
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.WorldSupport

/** Combat against the stand-in's monsters, then death and the revive in town. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class CombatJobsTest {

    companion object {
        /**
         * Set once in start. The tests read it for the server's own view of creatures and ground
         * items.
         */
        lateinit var server: GameServer
        const val NAME = "Fighter"

        @BeforeClass
        @JvmStatic
        fun start() {
            server = WorldSupport.start(NAME)
        }
    }

    /**
     * A getter, not a stored value, so each access asks WorldSupport again.
     */
    private val manager get() = WorldSupport.manager()
    private val player: Creature get() = manager.layer.creature

    /** The HUD label starting with [prefix]; read on the render thread. */
    private fun hudLabel(prefix: String): Label =
        GameHarness.actors((GameHarness.game.screen as BaseScreen2).stage).filterIsInstance<Label>().first { it.text.startsWith(prefix) }

    /** Whether the "You Died" title and every parent of it are visible. */
    private fun deathDialogShown() = onRender {
        // A label counts only if it and all of its ancestors are visible, since a hidden parent
        // table hides a label that is itself visible.
        GameHarness.actors((GameHarness.game.screen as BaseScreen2).stage).filterIsInstance<Label>().filter { it.text.toString() == "You Died" }
            .any { label -> generateSequence<com.badlogic.gdx.scenes.scene2d.Actor>(label) { it.parent }.all { it.isVisible } }
    }

    private fun alive(creature: Creature) = onRender { creature.isAlive() }

    @Test
    fun a_tapOnAMonsterAttacksItUntilItDies() {
        // The rabbit: the weakest monster beside the spawn point, so the player outlasts it.
        val rabbit = onRender { manager.creatures.first { it.name == "Rabbit" } }
        val tile = WorldSupport.tile(rabbit)
        val maxHealth = onRender { rabbit.maxHealth }

        // Tapping the rabbit's tile is how a user starts the attack.
        WorldSupport.tapTile(tile.x, tile.y)
        // StartInteraction → PacketAttacking: the player targets the rabbit; hits lower its health.
        waitUntil { onRender { player.currentTarget } === rabbit }
        // Either lower health or death passes, since a quick kill may never show a lowered value.
        waitUntil(60) { onRender { rabbit.currentHealth } < maxHealth || !alive(rabbit) }
        waitUntil(90) { !alive(rabbit) }
        waitUntil { onRender { player.currentTarget } == null }

        // Experience for the kill; the drops the stand-in rolled lie on the ground.
        val monster = server.creatures.getValue(rabbit.databaseId!!)
        // Uses >= because experience earned earlier may already count toward the total.
        waitUntil { onRender { player.experience } >= (monster.npc as game_data.npc.Npc.Monster).experience }
        // Items the server placed on the monster's tile are taken as its drops, compared by id.
        val dropped = server.ground.values.filter { it.position == monster.position }.map { it.packet.id }
        // Converted to the client's float position so that findNear can search around the death
        // tile.
        val there = app.position.PlayerPosition(monster.position.x.toFloat(), monster.position.y.toFloat(), monster.position.z)
        waitUntil { onRender { WorldScreen.interfacePresenter.groundItems.findNear(there).map { it.item.id }.containsAll(dropped) } }

        // The HUD: EXP/m shows the gain, DPS the damage; a tap on the block resets both.
        assertTrue(onRender { player.currentHealth } > 0f)
        val exp = onRender { hudLabel("EXP/m") }
        waitUntil { onRender { exp.text.toString() } != "EXP/m: 0" }
        // The click goes to the label's parent, the block that resets both counters.
        onRender { GameHarness.click(exp.parent) }
        waitUntil { onRender { exp.text.toString() == "EXP/m: 0" && hudLabel("DPS").text.toString() == "DPS: 0" } }
    }

    @Test
    fun b_severalCreaturesOnATileOpenThePicker() {
        // Two monsters spawned beside the player (the stand-in's debug command).
        val before = onRender { manager.creatures.size }
        // Each chat command on the COMMAND channel spawns one rat beside the player.
        repeat(2) { ServerConnection.instance.sendChatMessage("spawn rat", ChatChannel.COMMAND, null) }
        waitUntil { onRender { manager.creatures.size } == before + 2 }
        // The newest creature is taken as one of the spawned rats, and its tile is the one tapped.
        val tile = WorldSupport.tile(onRender { manager.creatures.last() })

        WorldSupport.tapTile(tile.x, tile.y)
        val picker = onRender { GameHarness.actors((GameHarness.game.screen as BaseScreen2).stage).filterIsInstance<app.dorlevex.CharacterSelectPopup>().first() }
        waitUntil { onRender { picker.isVisible } }
        // Exactly two Rat labels, one picker entry for each creature on the tile.
        assertEquals(2, onRender { GameHarness.actors(picker).filterIsInstance<Label>().count { it.text.toString() == "Rat" } })
    }

    @Test
    fun c_killedByAMonsterTheTownTeleportRevives() {
        // A strong monster hits back until the player dies.
        val before = onRender { manager.creatures.size }
        ServerConnection.instance.sendChatMessage("spawn dragon", ChatChannel.COMMAND, null)
        waitUntil { onRender { manager.creatures.size } == before + 1 }
        val monster = onRender { manager.creatures.last() }
        // Targets the dragon directly by id instead of tapping it.
        onRender { ServerConnection.instance.requestTarget(monster.databaseId!!) }
        // Allows up to 60 seconds for the dragon to kill the player.
        waitUntil(60) { !alive(player) }
        waitUntil { deathDialogShown() }

        GameHarness.click(GameHarness.stage(), "Teleport to town")
        // Revived means alive again and standing on the SPAWN tile.
        waitUntil { alive(player) && WorldSupport.tile(player) == SPAWN }
        waitUntil { !deathDialogShown() }
    }

    @Test
    fun d_aForcedAttackHoldsThePlayerUntilItStops() {
        // PacketProcessor's handlers, as the server sends them: no walking while the attack is forced.
        waitUntil { alive(player) }
        val start = WorldSupport.tile(player)
        // An offset of (-3, +2) on the same floor, used as the walking target.
        val next = ServerPosition(start.x - 3, start.y + 2, start.z)
        // Put straight into the client's packet queue as if the server had sent it, carrying the
        // player's own id.
        ServerConnection.instance.packetQueue.put(PacketStartedForceAttack(player.databaseId))
        waitUntil { onRender { player.movement.isPaused } }
        WorldSupport.tapTile(next.x, next.y)
        // A fixed wait gives any movement time to happen, and the tile must be unchanged
        // afterwards.
        Thread.sleep(500)
        assertEquals(start, WorldSupport.tile(player))
        ServerConnection.instance.packetQueue.put(PacketStoppedForceAttack())
        waitUntil { !onRender { player.movement.isPaused } }
        WorldSupport.tapTile(next.x, next.y)
        // With the pause lifted, the same tap now walks the player to next.
        waitUntil { WorldSupport.tile(player) == next }
    }
}
