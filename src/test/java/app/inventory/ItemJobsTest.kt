/*
 * Runs the game's item windows end to end in one world against a StandInServer, with the tests
 * sorted by name so that each one starts from the items, gold and open windows the one before it
 * leaves. The companion starts the server, the game and the character once. It also holds the
 * shared helpers: chat debug commands that add items, a count read from the client Inventory held
 * in Koin, and finders that locate and click scene2d actors on the render thread. Each test drives
 * the HUD and then checks two things: the client widgets, and the character object held by
 * `server.gameServers[0]`. Quick slots are filled through `drag`, which replays touch events by
 * hand.
 */
package app.inventory

import app.ability.cast.AbilityCellBar
import app.core.GameApp
import app.dialog.ConfirmDialog
import app.enchant.EnchanterWindow
import app.hud.AnimatedTextRow
import app.hud.CharacterStatusPanel
import app.network.ServerConnection
import app.reforge.ItemStatComparison
import app.reforge.ReforgeDialog
import app.santa.SantaHelperDialog
import app.ui.WindowId
import app.ui.store.FeeConfirmDialog
import app.ui.store.MessageInputDialog
import app.ui.store.PriceDialog
import app.ui.store.StoreDialog
import app.ui.store.StoreItemList
import app.widgets.DualColorBar
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Slider
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.obdafen.pionline.common.ChristmasEventConfig
import com.obdafen.pionline.common.calculateAdditionalWarehouseSlots
import com.obdafen.pionline.common.calculateWarehouseUpgradePrice
import com.obdafen.pionline.common.chat.ChatChannel
import com.obdafen.pionline.common.items.calculateEnchantPrice
import com.obdafen.pionline.common.items.calculateReforgePrice
import com.obdafen.pionline.common.items.calculateReforgedItemFieldBonus
import com.obdafen.pionline.common.items.getEnchantedItem
import com.obdafen.pionline.common.items.getFieldBonus
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.ClientRequest
import com.obdafen.pionline.common.packets.ItemOperation
import com.obdafen.pionline.common.packets.OpenPlayerStore
import com.obdafen.pionline.common.packets.PacketItemOnGround
import com.obdafen.pionline.common.packets.PacketPlayerStoreGroundObject
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.utils.WAREHOUSE_SLOTS_PER_CHARACTER
import com.obdafen.pionline.common.utils.calculateStoreFee
import game_data.item.Buckler
import game_data.item.Item
import game_data.item.Knife
import game_data.item.TrainingBow
import game_data.item.utils.tier
import game_data.npc.Npc
import ground.ui.GroundItemPopup
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import settings.CharacterSettings
import settings.ItemSetting
import standin.server.StandInServer
import standin.server.accountDigest
import testsupport.GameHarness
import testsupport.GameHarness.actors
import testsupport.GameHarness.onRender
import testsupport.GameHarness.stage
import testsupport.GameHarness.waitUntil
import testsupport.MenusSupport
import testsupport.MenusSupport.hud
import testsupport.MenusSupport.iconButton
import testsupport.MenusSupport.shown
import testsupport.MenusSupport.tap
import testsupport.SecondPlayer

/**
 * The item jobs (inventory, merchant, warehouse, player stall, reforge and enchant, Santa helper),
 * run in this order in one world against the stand-in server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ItemJobsTest {

    /**
     * State shared by every test; `server` is only set once `start` has run.
     */
    companion object {
        /**
         * Used both to log in and to find the account on the server through `accountDigest`, so
         * the two lookups always agree.
         */
        private const val ACCOUNT = "items"
        /**
         * The character entered here is also expected as the stall owner and in the "$NAME's
         * store" label.
         */
        private const val NAME = "Itemer"
        private lateinit var server: StandInServer

        /**
         * Runs once before all tests, and the order matters: the home folder is set before the
         * game writes preferences, and the server is up before the game connects to it.
         */
        @BeforeClass
        @JvmStatic
        fun start() {
            // The quick slots are kept in Preferences: this game's own folder.
            System.setProperty("user.home", Files.createTempDirectory("items-home").toString())
            server = GameHarness.startServer()
            GameHarness.startGame(ACCOUNT)
            MenusSupport.enterWorld(NAME)
        }

        /**
         * Only the server is stopped here; the game keeps running until the JVM ends.
         */
        @AfterClass
        @JvmStatic
        fun stop() = server.stop()

        /**
         * Reads the server-side character of the first game server. The `!!` throws if the account
         * has not logged in yet.
         */
        private fun character() = server.gameServers[0].accounts[accountDigest(ACCOUNT)]!!.characters.first()

        /** A debug command of the stand-in (chat on the COMMAND channel), e.g. "add dice 2". */
        private fun command(text: String) = onRender { ServerConnection.instance.sendChatMessage(text, ChatChannel.COMMAND, null) }

        /**
         * The client's Inventory model, resolved from Koin's global context; callers read it
         * inside `onRender`.
         */
        private fun model(): Inventory = GlobalContext.get().get()

        /**
         * Sums the quantity over every stack with the same item id, so stacks of 3 and 2 give 5.
         * It gives 0 when none are held.
         */
        private fun count(item: Item) = onRender { model().items.filter { it.item.id == item.id }.sumOf { it.quantity } }

        /**
         * The MENU icon toggles the menu window, so it is only tapped when that window is hidden.
         * The INVENTORY tab icon inside it is tapped every time.
         */
        private fun openInventory() {
            if (!shown(hud().inventory)) tap(iconButton(WindowId.MENU))
            waitUntil { shown(hud().inventory) }
            tap(iconButton(WindowId.INVENTORY, hud().inventory))
        }

        /** The cells of [root] that show [item]. */
        private fun cells(root: Actor, item: Item) = onRender { cellsNow(root, item) }

        /**
         * Matches by item id, not unique id, so any stack of that item qualifies. It must run on
         * the render thread.
         */
        private fun cellsNow(root: Actor, item: Item) =
            actors(root).filterIsInstance<ItemCell>().filter { it.item?.item?.id == item.id && shownNow(it) }

        /**
         * An actor counts as shown only if it and every ancestor are visible and it is attached to
         * a stage. A hidden window therefore hides all of its cells.
         */
        private fun shownNow(actor: Actor): Boolean {
            var a: Actor? = actor
            while (a != null) {
                if (!a.isVisible) return false
                a = a.parent
            }
            return actor.stage != null
        }

        /** Taps the first shown cell of [item] under [root]. */
        /** Taps the item's cell until one is selected: a list filled anew in between drops the selection. */
        private fun tapItem(root: Actor, item: Item) = waitUntil {
            cells(root, item).firstOrNull()?.let { tap(it) }
            Thread.sleep(200)
            onRender { cellsNow(root, item).any { it.isHighlighted } }
        }

        /** Clicks the shown, enabled button whose text starts with [text], under [root] or anywhere on the stage. */
        private fun button(text: String, root: Actor? = null) {
            // Without a root, the whole stage is searched.
            val stage = root ?: stage().root
            // A prefix match, so "Buy" also finds a button labelled "Buy ..."; the first match in
            // actor order wins.
            fun find() = actors(stage).filterIsInstance<TextButton>().firstOrNull { it.text.startsWith(text) && shownNow(it) && !it.isDisabled }
            waitUntil { onRender { find() != null } }
            // The button is looked up again at click time, because the one seen while waiting may
            // have been replaced since.
            onRender { GameHarness.click(find()!!) }
        }

        /**
         * Finds the loaded creature whose databaseId is the NPC's id (`first` throws if none is
         * loaded) and passes it to the HUD click handler the way a tap on the map would.
         */
        private fun tapNpc(npc: Npc.Character) = onRender {
            val creature = MenusSupport.creatures().creatures.first { it.databaseId == npc.id }
            hud().onCreaturesClicked(listOf(creature), 0, 0)
        }
    }

    /**
     * Covers listing, use, equip, drop, hunger and toys on the inventory tab.
     */
    @Test
    fun a_inventoryUseEquipDropHungerAndToys() {
        openInventory()
        val panel = onRender { hud().inventory.inventoryPanel }
        val list = onRender { actors(panel).filterIsInstance<ItemListPane>().first() }
        val equipment = onRender { actors(panel).filterIsInstance<EquipmentPanel>().first() }
        // The equipment cells in the order EquipmentPanel adds them: neck, head, torch, chest, main hand, boots, off hand.
        fun hand(index: Int) = onRender { actors(equipment).filterIsInstance<ItemCell>()[index] }
        fun listed() = onRender { actors(list).filterIsInstance<ItemCell>().filter { shownNow(it) }.map { it.item!!.uniqueId } }
        // The buckler needs level 3.
        server.gameServers[0].loop.submit { character().level = 3 }.get()
        command("add training_bow_common")
        command("add buckler_common")
        command("add dice")
        command("add fresh_water")
        // Only the last add is awaited; the next wait compares the full lists anyway.
        waitUntil { count(Item.Consumable.Food.FreshWater) == 1 }

        // The item list fills the tab, and a second item list replaces it rather than adding to it.
        waitUntil { listed().sorted() == character().inventory.map { it.uniqueId }.sorted() }
        // Keeps the first item object so that its identity shows when a new list arrives.
        val first = onRender { model().items.first() }
        onRender { ServerConnection.instance.sendClientRequest(ClientRequest.SEND_SURROUNDINGS) }
        waitUntil { onRender { model().items.first() !== first } }
        waitUntil { listed().sorted() == character().inventory.map { it.uniqueId }.sorted() }
        // Equal sizes show the second list replaced the first; an appended list would have doubled
        // the count.
        assertEquals(character().inventory.size, onRender { model().items.size })

        // Use on a consumable uses it, and its cooldown shows on the cell.
        tapItem(list, Item.Consumable.Potion.HealthPotion1)
        button("Use")
        waitUntil { count(Item.Consumable.Potion.HealthPotion1) == 4 }
        waitUntil { onRender { cellsNow(list, Item.Consumable.Potion.HealthPotion1).first().cooldownBar.isCounting } }

        // Use on equipment equips it; a two-handed weapon blocks the off hand; Use on it again unequips it.
        tapItem(list, Buckler.Common)
        button("Use")
        waitUntil { hand(6).item?.item?.id == Buckler.Common.id }
        // Main hand is cell 4; the bow then fills both 4 and 6, and cell 6 is dimmed.
        tapItem(list, TrainingBow.Common)
        button("Use")
        waitUntil { hand(4).item?.item?.id == TrainingBow.Common.id && hand(6).item?.item?.id == TrainingBow.Common.id }
        assertTrue(hand(6).dimmed)
        waitUntil { cells(list, Buckler.Common).isNotEmpty() && cells(list, Knife.Common).isNotEmpty() }
        // Tapping the equipped main-hand cell selects the bow, so Use takes it off and leaves both
        // hands empty.
        tap(hand(4))
        button("Use")
        waitUntil { cells(list, TrainingBow.Common).isNotEmpty() }
        assertEquals(null, hand(4).item)
        assertEquals(null, hand(6).item)

        // Drop asks an amount and puts that many on the ground.
        tapItem(list, Item.Consumable.Potion.HealthPotion1)
        // With the slider at 3, the potions go from 4 to 1.
        button("Drop")
        val stage = stage()
        waitUntil { onRender { actors(stage).filterIsInstance<DropItemDialog>().any { shownNow(it) } } }
        onRender { actors(actors(stage).filterIsInstance<DropItemDialog>().first()).filterIsInstance<Slider>().first().value = 3f }
        button("Confirm", onRender { actors(stage).filterIsInstance<DropItemDialog>().first() })
        waitUntil { count(Item.Consumable.Potion.HealthPotion1) == 1 }
        // The server's ground objects must include a stack of exactly 3.
        assertTrue(server.gameServers[0].ground.values.any { (it.packet as? PacketItemOnGround)?.item?.quantity == 3 })
        // The ground popup names the dropped item.
        val popup = onRender { actors(stage).filterIsInstance<GroundItemPopup>().first() }
        waitUntil { onRender { actors(popup).any { it is Label && it.text.contains("Health Potion") } } }

        // The hunger bar and the slot count follow the server.
        server.gameServers[0].loop.submit { character().hunger = 40f }.get()
        tapItem(list, Item.Consumable.Food.FreshWater)
        button("Use")
        // Fresh water raises hunger from 40, and the bar fraction must land between 0.45 and 0.5.
        waitUntil { onRender { actors(equipment).filterIsInstance<DualColorBar>().first().getFraction() in 0.45f..0.5f } }
        // The expected text is built by the same dictionary call from the server's counts, so it
        // must match exactly.
        val slots = GameApp.dictionary.hungerText(character().inventory.size, character().maxInventorySlots)
        waitUntil { GameHarness.texts(stage()).contains(slots) }

        // A toy plays its effect over the player.
        fun effects() = onRender {
            val player = MenusSupport.creatures().layer.creature
            val manager = player.javaClass.getDeclaredField("statusEffects").apply { isAccessible = true }.get(player)
            (manager.javaClass.getDeclaredField("effects").apply { isAccessible = true }.get(manager) as List<*>).size
        }
        val before = effects()
        tapItem(list, Item.Consumable.Dice)
        button("Use")
        waitUntil { effects() > before }
    }

    @Test
    fun b_quickSlotsTakeItemsByDragAndDropAndKeepThemPerCharacter() {
        // The quick slot is the first AbilityCellBar under `hud().autoAttack`.
        openInventory()
        val panel = onRender { hud().inventory.inventoryPanel }
        val list = onRender { actors(panel).filterIsInstance<ItemListPane>().first() }
        // Three mead, so one can be used and the count then checked.
        command("add mead 3")
        waitUntil { cells(list, Item.Consumable.Food.Mead).isNotEmpty() }
        val slot = onRender { actors(hud().autoAttack).filterIsInstance<AbilityCellBar>().first() }
        val potion = cells(list, Item.Consumable.Food.Mead).first()
        drag(potion, slot)
        // The slot holds a UniqueItem whose item is mead.
        waitUntil { slot.cell.item.let { it is UniqueItem && it.item.id == Item.Consumable.Food.Mead.id } }

        // Kept in the character's own preferences, under its id.
        val id = onRender { MenusSupport.creatures().layer.creature.id }
        val saved = onRender { CharacterSettings(id).loadSlots() }
        // The first saved slot must be an ItemSetting holding the slot item's unique id.
        assertEquals((slot.cell.item as UniqueItem).uniqueId, (saved[0] as ItemSetting).itemId)

        // A tap on the quick slot uses the item.
        val before = count(Item.Consumable.Food.Mead)
        onRender { hud().inventory.isVisible = false }
        // The count must fall by exactly one, e.g. 3 to 2.
        tap(slot.cell)
        waitUntil { count(Item.Consumable.Food.Mead) == before - 1 }

        // Dragged off, the slot empties; a later drag from the list where no item is pressed brings nothing.
        openInventory()
        // Dragging from the slot cell onto the list clears the slot.
        drag(slot.cell, list)
        waitUntil { slot.cell.item == null }
        // This starts at the centre of the list pane, not on a cell, so the slot must stay empty.
        drag(list, slot)
        assertNull(onRender { slot.cell.item })
    }

    @Test
    fun c_merchantBuysSellsAndRefuses() {
        onRender { hud().inventory.isVisible = false }
        // The shop window is `hud().quickSlots`; its first ItemListPane is the merchant's stock
        // and its second is the bag.
        tapNpc(Npc.Character.Shop.Eqrax)
        val st = stage()
        val shop = onRender { hud().quickSlots }
        waitUntil { shown(shop) }
        val (merchant, bag) = onRender { actors(shop).filterIsInstance<ItemListPane>() }
        // Waits for a shown AmountDialog and returns the first one shown.
        fun amount(): AmountDialog {
            waitUntil { onRender { actors(st).any { it is AmountDialog && shownNow(it) } } }
            return onRender { actors(st).filterIsInstance<AmountDialog>().first { shownNow(it) } }
        }
        fun pick(quantity: Int) = amount().let { dialog -> onRender { actors(dialog).filterIsInstance<Slider>().first().value = quantity.toFloat() } }
        // Gold before any trade; every later expectation is derived from it.
        val gold = count(Item.Gold)
        val mana = Item.Consumable.Potion.ManaPotion1

        // Buying takes gold and adds the item.
        tapItem(merchant, mana)
        button("Buy")
        pick(3)
        button("Buy", amount())
        // Three bought, so gold falls by 3 × buyPrice.
        waitUntil { count(mana) == 3 && count(Item.Gold) == gold - 3 * mana.buyPrice }
        waitUntil { GameHarness.texts(stage()).contains("Gold: ${gold - 3 * mana.buyPrice}") }

        // Selling gives gold.
        tapItem(bag, mana)
        button("Sell")
        pick(1)
        button("Sell", amount())
        // One sold: 3 becomes 2, and gold gains sellPrice.
        waitUntil { count(mana) == 2 && count(Item.Gold) == gold - 3 * mana.buyPrice + mana.sellPrice }

        // An item dearer than the gold can't be bought; the stand-in refuses what the gold doesn't cover.
        tapItem(merchant, Item.Consumable.Potion.ManaPotion4)
        // The Buy button is disabled as soon as the dearer potion is selected.
        assertTrue(onRender { actors(st).filterIsInstance<TextButton>().first { it.text.startsWith("Buy") && shownNow(it) }.isDisabled })
        // Asks for 100 potions directly, past the UI, so the server itself must refuse and the
        // count stays 2.
        onRender { ServerConnection.instance.buyItem(mana.id, 100) }
        waitUntil { GameHarness.texts(stage()).any { it.contains("Not enough gold.") } }
        assertEquals(2, count(mana))

        // With a full bag the purchase warns first, and is sent when the warning is confirmed.
        val free = onRender { model().maxSlots - model().items.size }
        command("add training_bow_common $free")
        waitUntil { onRender { model().isFull } }
        // Goes through select, Buy and the amount dialog's Buy, then returns the warning dialog
        // that is shown.
        fun warning(): app.debug.MessageDialog {
            tapItem(merchant, Item.Consumable.Potion.ManaPotion2)
            button("Buy")
            button("Buy", amount())
            return onRender { actors(st).filterIsInstance<app.debug.MessageDialog>().first { shownNow(it) } }
        }
        val first = warning()
        assertTrue(onRender { actors(first).any { it is Label && it.text.contains("Your inventory is full.") } })
        // Cancel sends nothing: the answer to a later request comes with no refusal of a buy before it.
        fun systemLines(text: String) = GameHarness.texts(stage()).count { it.contains("[System]: $text") }
        // For example, with 1 refusal now, the wait below needs a second one.
        val refusals = systemLines("Not enough gold.")
        button("Cancel", first)
        onRender { ServerConnection.instance.buyItem(mana.id, 100) }
        waitUntil { systemLines("Not enough gold.") > refusals }
        assertEquals(0, systemLines("Your inventory is full."))
        // Confirming sends the buy, and the server answers that the bag is full.
        button("Confirm", warning())
        waitUntil { GameHarness.texts(stage()).any { it.contains("[System]: Your inventory is full.") } }
        // Sells every bow so that later tests have room in the bag.
        onRender { model().items.filter { it.item.id == TrainingBow.Common.id }.forEach { ServerConnection.instance.sellItem(it.uniqueId, 1) } }
        waitUntil { count(TrainingBow.Common) == 0 }
        button("Close", shop)
    }

    @Test
    fun d_warehouseMovesItemsInAndOutAndUpgrades() {
        val mana = Item.Consumable.Potion.ManaPotion1
        // One more than held now, matching the single potion added.
        val held = count(mana) + 1
        command("add mana_potion_1")
        waitUntil { count(mana) == held }
        tapNpc(Npc.Character.Thesgrear)
        val stage = stage()
        val warehouse = onRender { hud().warehouseWindow }
        waitUntil { shown(warehouse) }
        // The first pane is the warehouse contents, the second is the bag.
        val (stored, bag) = onRender { actors(warehouse).filterIsInstance<ItemListPane>() }

        // In: the whole stack moves from the bag into the warehouse; out: back into the bag.
        tapItem(bag, mana)
        button("Move to warehouse")
        waitUntil { count(mana) == 0 && cells(stored, mana).isNotEmpty() }
        // The whole stack moved: the warehouse holds a single entry with the full quantity.
        assertEquals(held, character().warehouse.single().quantity)
        tapItem(stored, mana)
        button("Move to bag")
        waitUntil { count(mana) == held && cells(stored, mana).isEmpty() && character().warehouse.isEmpty() }

        // The upgrade costs the project's price and adds its slots.
        command("add gold ${calculateWarehouseUpgradePrice(1)}")
        // `>=` because gold already held adds to the amount granted.
        waitUntil { count(Item.Gold) >= calculateWarehouseUpgradePrice(1) }
        val gold = count(Item.Gold)
        button("Upgrade", warehouse)
        button("Confirm", onRender { actors(stage.root).filterIsInstance<ConfirmDialog<*>>().first() })
        // The upgrade takes exactly the level-1 price.
        waitUntil { count(Item.Gold) == gold - calculateWarehouseUpgradePrice(1) }
        // Base slots plus the level-1 extra; the label shows 0 used because the warehouse is empty
        // again.
        val slots = WAREHOUSE_SLOTS_PER_CHARACTER + calculateAdditionalWarehouseSlots(1)
        waitUntil { GameHarness.texts(stage()).contains("Warehouse(0/$slots)") }
        button("Close", warehouse)
    }

    @Test
    fun e_playerStallSellsToASecondClientThenCloses() {
        val stage = stage()
        val mana = Item.Consumable.Potion.ManaPotion1
        // Three potions are added for the stall on top of what is held.
        val held = count(mana) + 3
        command("add mana_potion_1 3")
        waitUntil { count(mana) == held }

        // Own menu (tap on the status panel) → Setup Stall: two potions at 40 each, a message, the fee confirm.
        tap(onRender { actors(stage).filterIsInstance<CharacterStatusPanel>().first() })
        button("Setup Stall")
        val setup = onRender { actors(stage).filterIsInstance<StoreDialog>().first() }
        waitUntil { shown(setup) }
        // The first list is the goods that can be offered, the second is what the stall sells.
        val (offered, selling) = onRender { actors(setup).filterIsInstance<StoreItemList>() }
        tapItem(offered, mana)
        button("Sell")
        val price = onRender { actors(stage).filterIsInstance<PriceDialog>().first() }
        waitUntil { shown(price) }
        onRender {
            // The slider sets a quantity of 2 and the text field a price of 40.
            actors(price).filterIsInstance<Slider>().first().value = 2f
            actors(price).filterIsInstance<TextField>().first().text = "40"
        }
        button("Ok", price)
        waitUntil { cells(selling, mana).isNotEmpty() }
        button("Set Message", setup)
        val message = onRender { actors(stage).filterIsInstance<MessageInputDialog>().first() }
        waitUntil { shown(message) }
        onRender { message.textField.text = "Cheap mana" }
        button("Set", message)
        button("Start", setup)
        val fee = onRender { actors(stage).filterIsInstance<FeeConfirmDialog>().first() }
        // The fee dialog must show `calculateStoreFee(40)` followed by "g" before it is confirmed.
        waitUntil { GameHarness.texts(stage).contains("${calculateStoreFee(40)}g") }
        button("Confirm", fee)

        // The stall stands on the ground with the message, and the menu offers to remove it.
        waitUntil { GameHarness.texts(stage).contains("$NAME's store") }
        val stall = character().store!!
        assertEquals("Cheap mana", stall.message)
        // The two potions put up for sale leave the bag.
        assertEquals(held - 2, count(mana))

        // A second client (its own ServerConnection, beside the game's) opens the stall and buys one.
        val buyer = SecondPlayer("items-buyer", "Buyer")
        // `finally` closes the second client even when an assertion fails.
        try {
            val gold = count(Item.Gold)
            fun buyerGold() = server.gameServers[0].accounts[accountDigest("items-buyer")]!!.characters.first().gold
            val buyerGold = buyerGold()
            // `single` throws unless exactly one player store stands on the ground.
            val ground = server.gameServers[0].ground.values.single { it.packet is PacketPlayerStoreGroundObject }
            buyer.connection.sendInteract(ground.packet, ground.position)
            val open = buyer.waitFor<OpenPlayerStore>()
            assertEquals(NAME, open.ownerName)
            // Buys one of the only listing, by its unique id.
            buyer.connection.buyFromPlayer(NAME, open.items.single().item.uniqueId, 1)
            buyer.waitFor<ItemOperation> { it.item.item.id == mana.id }
            // The seller gets 40 minus the fee, and the buyer's server-side gold drops by 40.
            waitUntil { count(Item.Gold) == gold + 40 - calculateStoreFee(40) }
            assertEquals(buyerGold - 40, buyerGold())
        } finally {
            buyer.close()
        }

        // Remove Stall closes it: the unsold potion comes back and the stall leaves the ground.
        tap(onRender { actors(stage).filterIsInstance<CharacterStatusPanel>().first() })
        button("Remove Stall")
        // The unsold potion comes back: held − 2 + 1 = held − 1.
        waitUntil { count(mana) == held - 1 && character().store == null }
        waitUntil { !GameHarness.texts(stage).contains("$NAME's store") }
        // Reopens the setup and cancels it, searching under the same StoreDialog found earlier, so
        // that instance must be the one shown again.
        tap(onRender { actors(stage).filterIsInstance<CharacterStatusPanel>().first() })
        button("Setup Stall")
        button("Cancel", setup)
    }

    @Test
    fun f_reforgeAndEnchantShowChanceCostAndComparisonThenUpgrade() {
        val stage = stage()
        // Only the gem and the uncommon bow are awaited below.
        command("add training_bow_common")
        command("add weapon_reforge_stone_1")
        command("add training_bow_uncommon")
        command("add attack_gem_1")
        waitUntil { count(Item.EnchantingStone.AttackGemI) == 1 && count(TrainingBow.Uncommon) == 1 }

        /** Item, then stone, then Upgrade; returns the item as the bag holds it after SUCCESS. */
        fun upgrade(npc: Npc.Character, window: Actor, item: Item, stone: Item, stoneHint: String, expected: UniqueItem.() -> UniqueItem,
                    cost: (UniqueItem) -> Int, field: FieldType, value: (UniqueItem) -> Float): UniqueItem {
            // Snapshot of the first stack of the item before the upgrade, used for the cost and
            // both compared values.
            val before = onRender { model().items.first { it.item.id == item.id } }
            val gold = count(Item.Gold)
            tapNpc(npc)
            waitUntil { shown(window) }
            // The first pane in the window is the bag.
            val bag = onRender { actors(window).filterIsInstance<ItemListPane>().first() }
            tapItem(bag, item)
            button("Use")
            tapItem(bag, stone)
            button(stoneHint)
            // Chance, cost and the stat now and after, by the project's rules.
            waitUntil { onRender { actors(window).any { it is Label && shownNow(it) && it.text.toString() == "100%" } } }
            // Reads every child as a Label; entries 1 and 3 are the stat now and after, compared
            // with `before` and with `before.expected()`.
            val comparison = onRender { actors(window).filterIsInstance<ItemStatComparison>().first().children.map { (it as Label).text.toString() } }
            assertEquals(listOf(GameApp.dictionary.formatFieldValue(field, value(before)), GameApp.dictionary.formatFieldValue(field, value(before.expected()))),
                listOf(comparison[1], comparison[3]))
            // The confirm button's text comes from `confirmWithGold` with the price of `before`.
            button(GameApp.dictionary.confirmWithGold(cost(before)), window)
            // UPGRADING plays the hammer, then the stand-in's SUCCESS shows.
            waitUntil { onRender { actors(stage).any { it is game.state.ReforgeDialog && it.isVisible } } }
            val result = onRender { actors(stage).filterIsInstance<game.state.ReforgeDialog>().first { it.isVisible } }
            // Joins each visible row's label texts, so an animated row reads as one word.
            fun shownResult() = actors(result).filterIsInstance<AnimatedTextRow>().filter { it.isVisible }
                .map { row -> row.children.joinToString("") { (it as Label).text } }
            waitUntil { onRender { shownResult() == listOf("Success") } }
            // The gold falls by the cost, and the single stone is used up.
            waitUntil { count(Item.Gold) == gold - cost(before) && count(stone) == 0 }
            // Looked up by unique id, so it is the same item as `before`, now upgraded.
            val after = onRender { model().items.first { it.uniqueId == before.uniqueId } }
            // The result closes itself; the window is back at item selection.
            waitUntil { !onRender { result.isVisible } }
            button("Close", window)
            return after
        }

        // The reforge expects the same item with `reforge` raised by one, and its attack comes
        // from `calculateReforgedItemFieldBonus`.
        val reforged = upgrade(Npc.Character.Blacksmith.Niamill, onRender { actors(stage).filterIsInstance<ReforgeDialog>().first() },
            TrainingBow.Common, Item.WeaponReforgeStone.WeaponReforgeStoneI, "Reforge", { copy(reforge = reforge + 1) },
            ::calculateReforgePrice, FieldType.ATTACK) { calculateReforgedItemFieldBonus(it, it.reforge) }
        assertEquals(1, reforged.reforge)

        // The enchant expects `getEnchantedItem` with the gem; its attack is the bonus of its
        // ATTACK sockets at the item's tier.
        val enchanted = upgrade(Npc.Character.Enchanter.Griman, onRender { actors(stage).filterIsInstance<EnchanterWindow>().first() },
            TrainingBow.Uncommon, Item.EnchantingStone.AttackGemI, "Enchant", { getEnchantedItem(this, Item.EnchantingStone.AttackGemI) },
            ::calculateEnchantPrice, FieldType.ATTACK) { item -> getFieldBonus(item.sockets.filter { it.fieldType == FieldType.ATTACK }, item.item.tier()) }
        // Exactly one socket: ATTACK at level 1.
        assertEquals(listOf(FieldType.ATTACK to 1), enchanted.sockets.map { it.fieldType to it.level })
    }

    @Test
    fun g_santaHelperTradesDecorationsForAPresent() {
        val stage = stage()
        tapNpc(Npc.Character.Elf)
        // The dialog's button is matched by its exact text, not by a prefix.
        val santa = onRender { actors(stage).filterIsInstance<SantaHelperDialog>().first() }
        waitUntil { shown(santa) }
        fun give() = onRender { actors(santa).filterIsInstance<TextButton>().first { it.text.toString() == "Give Decorations" } }
        // Without the decorations the button stays off.
        assertTrue(give().isDisabled)
        // Exactly the amounts the event config needs, so the trade uses all of them.
        command("add christmas_decorations ${ChristmasEventConfig.decorationsNeededForPresent}")
        command("add christmas_balls ${ChristmasEventConfig.ballsNeededForPresent}")
        command("add christmas_tree ${ChristmasEventConfig.treesNeedeForPresent}")
        waitUntil { !give().isDisabled }
        tap(give())
        waitUntil { count(Item.ChristmasPresent) == 1 }
        // All three materials are used up by the trade.
        assertEquals(listOf(0, 0, 0), listOf(Item.ChristmasDecorations, Item.ChristmasBalls, Item.ChristmasTree).map { count(it) })
        // With nothing left, the button is off again.
        waitUntil { give().isDisabled }
        button("Close", santa)
    }

    /**
     * Drags [from] onto [to] with the events a finger sends, fired at [from] in stage coordinates (the
     * headless backend has no screen to go through the stage's own input).
     */
    private fun drag(from: Actor, to: Actor) {
        // The centre of an actor in stage coordinates.
        fun centre(actor: Actor) = onRender { actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2)) }
        val a = centre(from)
        val b = centre(to)
        // Every event is fired at `from`, even at `to`'s position, with pointer 0 and button 0.
        fun send(type: InputEvent.Type, x: Float, y: Float) = onRender {
            from.fire(InputEvent().also { it.stage = from.stage; it.type = type; it.stageX = x; it.stageY = y; it.pointer = 0; it.button = 0 })
        }
        send(InputEvent.Type.touchDown, a.x, a.y)
        // Ten even steps; at i = 5 the point is halfway between the two centres.
        for (i in 1..10) send(InputEvent.Type.touchDragged, a.x + (b.x - a.x) * i / 10, a.y + (b.y - a.y) * i / 10)
        // A drop counts only after the drag has lasted SlotDragAndDrop.dragTime.
        Thread.sleep(400)
        // One more drag event after the pause, so the move at the target comes after the drag
        // time.
        send(InputEvent.Type.touchDragged, b.x, b.y)
        // Release over the target's centre, which completes the drop.
        send(InputEvent.Type.touchUp, b.x, b.y)
    }
}
