package app.people

import app.hud.CombatHud
import app.inventory.Inventory
import app.inventory.ItemCell
import app.network.ServerConnection
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.packets.ItemOperationRequestType
import game_data.item.ArcBow
import game_data.item.BroadSword
import game_data.item.FireStick
import game_data.item.Item
import game_data.item.utils.allItems
import game_data.npc.Npc
import game_data.npc.Rabbit
import game_data.quest.QuestData
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import standin.server.StandInServer
import standin.server.setLevel
import testsupport.GameHarness
import testsupport.GameHarness.actors
import testsupport.GameHarness.click
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.PeopleSupport
import testsupport.PeopleSupport.clickIn
import testsupport.PeopleSupport.creatures
import testsupport.PeopleSupport.shownTexts
import testsupport.PeopleSupport.waitForLines

/** The game_data quests: "New Land" (Patrick gives it, ten rabbits, Thomas takes it with a pick-one reward), then the daily "King's orders". */
class QuestTest {
    companion object {
        lateinit var server: StandInServer
        lateinit var hud: CombatHud

        @BeforeClass
        @JvmStatic
        fun start() {
            server = GameHarness.startServer()
            GameHarness.startGame()
            hud = PeopleSupport.enterWorld("Alice")
        }

        val stage get() = hud.questWindow.stage

        /** Taps a creature as the map's tap handler does: it passes the creatures under the tap to the HUD. */
        fun tap(id: String) {
            waitUntil { creatures().findCreature(id) != null }
            onRender { hud.onCreaturesClicked(listOf(creatures().findCreature(id)!!), 0, 0) }
        }

        fun inventory(): Inventory = GlobalContext.get().get()
    }

    @Test
    fun newLandFromGiverToReward() {
        val quest = QuestData.NewLand
        // The quest states sent on entering the world close the quest window with a fade; a window
        // opened before that fade ends would be hidden by it. The welcome message comes after them.
        waitUntil { runCatching { PeopleSupport.dialog(stage, "Server") }.isSuccess && onRender { hud.questWindow.actions.isEmpty } }
        tap(Npc.Character.Quest.Patrick.id)
        waitUntil { PeopleSupport.visible(hud.questWindow) }
        waitForLines(listOf(quest.title, quest.description, " - 0/10 Rabbit killed", " - Talk to Thomas", "Reward (Pick one):")) { shownTexts(hud.questWindow) }
        clickIn(hud.questWindow, "Accept")
        waitForLines(listOf(quest.title, "0/10 Rabbit")) { shownTexts(hud.questLogPanel) }
        waitUntil { !PeopleSupport.visible(hud.questWindow) }

        // Ten rabbits, spawned beside the player with the debug command and attacked by tapping them.
        // So that a hit kills one, the player gets level 43 and a broadsword from the stand-in.
        server.setLevel("Alice", 43)
        ServerConnection.instance.sendChatMessage("add ${BroadSword.Common.id}", ChatChannel.COMMAND, null)
        waitUntil { onRender { inventory().items.any { it.item.id == BroadSword.Common.id } } }
        ServerConnection.instance.sendItemOperation(ItemOperationRequestType.USE, onRender { inventory().items.first { it.item.id == BroadSword.Common.id }.uniqueId })
        waitUntil { onRender { inventory().items.none { it.item.id == BroadSword.Common.id } } }
        repeat(10) { kill ->
            ServerConnection.instance.sendChatMessage("spawn ${Rabbit.id}", ChatChannel.COMMAND, null)
            var rabbit = ""
            waitUntil { rabbit = onRender { creatures().getCreatures().lastOrNull { it.name == Rabbit.name && it.isAlive() }?.id } ?: ""; rabbit != "" }
            tap(rabbit)
            // The tenth kill makes the quest ready to turn in.
            if (kill < 9) waitForLines(listOf("${kill + 1}/10 Rabbit")) { shownTexts(hud.questLogPanel) }
        }
        waitForLines(listOf(quest.title, "Turn in: Thomas")) { shownTexts(hud.questLogPanel) }

        // Thomas takes it; the pick-one reward asks for a pick first.
        tap(Npc.Character.Quest.Thomas.id)
        waitUntil { PeopleSupport.visible(hud.questWindow) }
        clickIn(hud.questWindow, "Turn in")
        val picker = PeopleSupport.dialog(stage, "Select your reward")
        clickIn(picker, "Confirm")
        waitForLines(listOf("Pick item first!")) { shownTexts(picker) }
        onRender { click(actors(picker).filterIsInstance<ItemCell>().single { it.item?.item?.id == FireStick.Common.id }) }
        clickIn(picker, "Confirm")
        waitUntil { onRender { inventory().items.any { it.item.id == FireStick.Common.id } } }
        waitUntil { quest.title !in shownTexts(hud.questLogPanel) }
        // One pick, one reward.
        assertTrue(onRender { inventory().items.none { it.item.id == ArcBow.Common.id } })

        // The daily "King's orders": Throdure asks for five of one rare material, picked on taking it.
        waitUntil { onRender { hud.questWindow.actions.isEmpty } }
        tap(Npc.Character.Quest.Throdure.id)
        waitUntil { PeopleSupport.visible(hud.questWindow) }
        clickIn(hud.questWindow, "Accept")
        waitForLines(listOf(QuestData.KingsOrders.title)) { shownTexts(hud.questLogPanel) }
        val line = shownTexts(hud.questLogPanel).first { it.startsWith("0/") }
        val material = allItems.values.filterIsInstance<Item.RareMaterial>().single { line == "0/5 ${it.name}" }
        ServerConnection.instance.sendChatMessage("add ${material.id} 5", ChatChannel.COMMAND, null)
        waitUntil { onRender { inventory().items.any { it.item.id == material.id } } }
        waitUntil { onRender { hud.questWindow.actions.isEmpty } }
        tap(Npc.Character.Quest.Throdure.id)
        waitUntil { PeopleSupport.visible(hud.questWindow) }
        clickIn(hud.questWindow, "Turn in")
        waitUntil { onRender { inventory().items.none { it.item.id == material.id } && inventory().items.any { it.item is Item.WeaponReforgeStone || it.item is Item.ArmorReforgeStone } } }
    }
}
