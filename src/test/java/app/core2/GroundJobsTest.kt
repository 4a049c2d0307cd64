/*
 * Exercises ground items and the teleporter NPC with one character, Picker, who enters the world
 * once in start. The drop test sends DROP for a health potion and follows it from the inventory to
 * the ground near the player and into the GroundItemPopup. It then checks that a tap on the popup
 * entry brings the potion back. The teleport test targets the NPC by id and clicks through the
 * location row and the confirm dialog. It then checks the player's tile and the pathfinder map.
 * Reads and clicks on client state happen inside onRender.
 */
package app.core2

import app.character.render.Creature
import app.inventory.Inventory
import app.network.ServerConnection
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.obdafen.pionline.common.packets.ItemOperationRequestType
import com.obdafen.pionline.common.packets.PacketItemOnGround
import com.obdafen.pionline.common.utils.pathfinder.PathfinderMap
import com.obdafen.pionline.common.utils.pathfinder.TileType
import game_data.item.Item
import game_data.npc.Npc
import ground.ui.GroundItemPopup
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import standin.server.GameServer
import standin.server.onPlaceholderMap
import testsupport.GameHarness
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.WorldSupport

/** Items on the ground and the NPC teleporter, against the stand-in. */
class GroundJobsTest {

    companion object {
        lateinit var server: GameServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = WorldSupport.start("Picker")
        }
    }

    private val player: Creature get() = WorldSupport.manager().layer.creature
    private val inventory: Inventory get() = GlobalContext.get().get()
    private fun stage() = (GameHarness.game.screen as BaseScreen2).stage

    /**
     * An actor counts as shown only if it is on a stage and it and every parent are visible.
     * Popups that stay in the tree while hidden fail this check.
     */
    private fun shown(actor: Actor) = generateSequence(actor) { it.parent }.all { it.isVisible } && actor.stage != null

    /**
     * The potion is found by this item id, so the character's starting inventory must carry one.
     */
    private val potionId = Item.Consumable.Potion.HealthPotion1.id

    @Test
    fun aDroppedItemIsOnTheGroundAndTappingItPicksItUp() {
        waitUntil { onRender { inventory.items.any { it.item.id == potionId } } }
        val potion = onRender { inventory.items.first { it.item.id == potionId } }
        // uniqueId tells this potion apart from others with the same item id.
        onRender { ServerConnection.instance.sendItemOperation(ItemOperationRequestType.DROP, potion.uniqueId!!) }

        // On the ground beside the player and in the ground-item popup; gone from the inventory.
        waitUntil { onRender { WorldScreen.interfacePresenter.groundItems.findNear(player.position).any { (it.item as? PacketItemOnGround)?.item?.uniqueId == potion.uniqueId } } }
        waitUntil { onRender { inventory.items.none { it.uniqueId == potion.uniqueId } } }
        // A lambda, not a value: each call searches the stage again, so it can see the entry
        // appear and then vanish.
        val entry = { onRender { GameHarness.actors(stage()).filterIsInstance<GroundItemPopup.PopupElement>().firstOrNull { shown(it) && (it.groundItem as? PacketItemOnGround)?.item?.uniqueId == potion.uniqueId } } }
        waitUntil { entry() != null }

        // A tap on the entry picks it up (InteractRequest): back in the inventory, off the ground.
        onRender { GameHarness.click(entry()!!) }
        waitUntil { onRender { inventory.items.any { it.item.id == potionId } } }
        // Both the popup entry and the ground near the player must be empty.
        waitUntil { entry() == null && onRender { WorldScreen.interfacePresenter.groundItems.findNear(player.position).isEmpty() } }
    }

    @Test
    fun theTeleporterMovesThePlayerToThePickedPlace() {
        val selma = Npc.Character.Teleporter.Selma
        // As a tap on the NPC does (CombatHud's target request).
        onRender { ServerConnection.instance.requestTarget(selma.id) }
        // Only the NPC's first location is used.
        val name = selma.locations.first().name
        // Finds the shown TeleportLocationButton whose labels include the location name. The first
        // TextButton inside it is clicked below.
        val row = { onRender { GameHarness.actors(stage()).filterIsInstance<app.teleport.TeleportLocationButton>().firstOrNull { shown(it) && GameHarness.actors(it).filterIsInstance<Label>().any { l -> l.text.toString() == name } } } }
        waitUntil { row() != null }
        onRender { GameHarness.click(GameHarness.actors(row()!!).filterIsInstance<TextButton>().first()) }
        val confirm = { onRender { GameHarness.actors(stage()).filterIsInstance<app.teleport.TeleportConfirmDialog>().firstOrNull { shown(it) } } }
        waitUntil { confirm() != null }
        // Clicks the Confirm button of the visible confirm dialog. first throws if there is no
        // such button.
        onRender { GameHarness.click(GameHarness.actors(confirm()!!).filterIsInstance<TextButton>().first { it.text.toString() == "Confirm" }) }

        // PacketTeleport: the player stands at the stand-in's place for it, and the map there is loaded.
        val destination = onPlaceholderMap(selma.locations.first().position, 0)
        waitUntil { WorldSupport.tile(player) == destination }
        // A WALKABLE tile at the destination shows that the map there reached the pathfinder. A
        // null from getTile fails the assertion.
        assertEquals(TileType.WALKABLE, onRender { GlobalContext.get().get<PathfinderMap>().getTile(destination, false)?.tileType })
    }
}
