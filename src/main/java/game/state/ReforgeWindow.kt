/*
 * Lets the player pick an item and then a stone from their bags, previews the upgraded result and
 * sends the upgrade request; subclasses supply the rules through the abstract members at the end.
 * Control moves through currentStage, from ITEM_SELECTION to STONE_SELECTION to READY, and each
 * change goes through applyStage, which calls refresh to rebuild the slots, bag list and upgrade
 * button for that stage. Clicks on bag items or slots open the shared buyButton popup, whose
 * confirm action places items or steps back. Upgrade progress arrives through onStageChanged,
 * which drives reforgingDialog.
 */
package game.state

import app.core.addActorCentered
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core.padAll
import app.core.padHorizontal
import app.core.padVertical
import app.core.sizeButtonCell
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.pelrito.ScreenDimensions
import app.pelrito.TooltipTextFormatter
import app.inventory.Inventory
import app.inventory.ItemCell
import app.network.ServerConnection
import app.reforge.ItemStatComparison
import app.ui.UiResources
import app.ui.itembutton.UniqueItemDialog
import app.ui.itemlist.ItemListPanel
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.ItemUpgradeType
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.UpgradeStage
import game_data.item.Item
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt

abstract class ReforgeWindow(
    stage: Stage, windowTitle: String, infoMessage: String,
    private val stoneSelectionTitle: String,
    private val itemSelectionTitle: String,
    private val reforgingDialog: ReforgeDialog) : BaseDialog(), KoinComponent {
    

    /**
     * Stored by onStageChanged and passed to every buyButton.populate call.
     */
    private var upgradeLevel = 0
    /**
     * Set when one of the three slots is clicked and cleared when a bag item is clicked; the
     * buyButton confirm action reads it to choose between stepping back and placing an item.
     */
    private var selectedSlot: ItemCell? = null
    private val inventory: Inventory by inject()
    abstract val upgradeType: ItemUpgradeType

    private val formatter = TooltipTextFormatter()

    private val title = LoadingScreen.uiResources.createLabel(windowTitle, UiResources.LabelStyle.BIG)
    private val goldLabel = LoadingScreen.uiResources.createLabel("Gold: 99", UiResources.LabelStyle.NORMAL)

    private val statsPanel = ItemStatComparison(formatter)

    private val warningLabel: Label = LoadingScreen.uiResources.createLabel(infoMessage, UiResources.LabelStyle.NORMAL)
    private val successRateLabel = LoadingScreen.uiResources.createLabel("100%", UiResources.LabelStyle.GREEN)
    private val itemNameLabel = LoadingScreen.uiResources.createLabel("Awesome Knife", UiResources.LabelStyle.SLIGHTLY_BIG)

    /**
     * The lambda given to each cell calls clearSlots(true), which drops all slot highlights and
     * refreshes the bag grid.
     */
    private val itemSlot = ItemCell { clearSlots(true) }
    private val stoneSlot = ItemCell { clearSlots(true) }
    private val resultSlot = ItemCell { clearSlots(true) }

    private val separator = Image(LoadingScreen.uiResources.progressKnobDrawable)
    private val upgradeButton = LoadingScreen.uiResources.createTextButton("Upgrade ([GOLD]0g[WHITE])")

    /**
     * buyButton is declared further down; this callback reads it only when it runs, so it must not
     * fire during construction. An upgradable item is always offered with itemHint. Otherwise the
     * item needs an item already in itemSlot and must pass canUpgrade against it; when that holds,
     * the button is enabled only if canApplyStone also accepts it.
     */
    private val bagList = ItemListPanel("Bags:") { item, x, y ->
        selectedSlot = null
        clearSlots(false)
        if (item.isUpgradable()) {
            buyButton.setPositiveEnabled(true)
            buyButton.setPositiveTitle(itemHint)

        } else if (itemSlot.item == null || !item.item.canUpgrade(itemSlot.item as UniqueItem)) {
            buyButton.setPositiveTitle("Use")
            buyButton.setPositiveEnabled(false)

        } else {
            buyButton.setPositiveEnabled(canApplyStone(itemSlot.item as UniqueItem, item))
            buyButton.setPositiveTitle(stoneHint)
        }
        buyButton.populate(item, x, y, upgradeLevel)
    }

    private val buyButton = UniqueItemDialog({ clearSlots(false) }, onBuy@{
        // Confirming on a filled slot steps back to that slot's selection
        if (selectedSlot == stoneSlot && selectedSlot?.item != null) {
            applyStage(PlacementState.STONE_SELECTION)
            return@onBuy
        }
        if (selectedSlot == itemSlot && selectedSlot?.item != null) {
            applyStage(PlacementState.ITEM_SELECTION)
            return@onBuy
        }
        // Reached when no filled slot is selected. The bag item is placed only if it passes the
        // check for the current stage. In ITEM_SELECTION, equipped items are listed without
        // filtering, so the isUpgradable check keeps non-upgradable ones out of itemSlot. READY
        // has no list, so it falls to the empty branch, as does confirming on the result slot.
        val item = it.item
        when (currentStage) {
            PlacementState.ITEM_SELECTION -> if (it.isUpgradable()) {
                itemSlot.setItem(it)
                applyStage(PlacementState.STONE_SELECTION)
            }
            PlacementState.STONE_SELECTION -> if (item.canUpgrade(itemSlot.item as UniqueItem)) {
                stoneSlot.setItem(it)
                applyStage(PlacementState.READY)
            }
            else -> {}
        }
    }, positiveTitle = "Buy", showNegative = false)

    /**
     * Used only to install the shared click handler on all three cells.
     */
    private val slots = listOf(itemSlot, stoneSlot, resultSlot)

    /**
     * Starts at ITEM_SELECTION, so the refresh at the end of init fills the bag list with
     * upgradable items.
     */
    private var currentStage = PlacementState.ITEM_SELECTION

    init {
        // onDismiss is set here, before any upgrade stage can reach the dialog's ENDING phase;
        // after a result it sends this window back to item selection, which empties all slots.
        addActorCentered(stage, reforgingDialog, true)

        reforgingDialog.buildLayout()
        reforgingDialog.onDismiss = { applyStage(PlacementState.ITEM_SELECTION) }
        separator.setColor(LoadingScreen.uiResources.whiteColor)

        val closeButton = LoadingScreen.uiResources.createTextButton("Close")
        closeButton.onEnabledClick { fadeOutAndHide() }

        upgradeButton.onEnabledClick {
            // Both ids must be present or nothing is sent. No local state changes here; later
            // progress comes in through onStageChanged.
            val itemId = (itemSlot.item as UniqueItem?)?.uniqueId
            val stoneId = (stoneSlot.item as UniqueItem?)?.uniqueId

            if (itemId != null && stoneId != null) {
                ServerConnection.instance.upgradeItem(itemId, stoneId, upgradeType)
            }
        }

        for (slot in slots) {
            // Clicking any slot, including resultSlot, opens the popup with an enabled Remove
            // action and records the slot for the confirm action.
            slot.onClick = { packetItem, x, y ->
                selectedSlot = slot
                buyButton.setPositiveEnabled(true)
                buyButton.setPositiveTitle("Remove")
                buyButton.populate(packetItem, x, y, upgradeLevel)
            }
        }

        val top = Table()
        val lowerItems = Table()

        top.add(goldLabel).expandX().padLeft(10f).left().row()

        lowerItems.add(itemSlot).width(60f).height(60f)
        lowerItems.add(LoadingScreen.uiResources.createLabel("+", UiResources.LabelStyle.REFORGE)).padHorizontal(10f)
        lowerItems.add(stoneSlot).width(60f).height(60f)
        val stack = Stack(
                Table().apply { add(successRateLabel).expand().top() },
                Table().apply { add(LoadingScreen.uiResources.createLabel("=", UiResources.LabelStyle.REFORGE)).expand().center() })

        lowerItems.add(stack).height(60f).width(50f)
        lowerItems.add(resultSlot).width(60f).height(60f)
        top.add(lowerItems).padTop(30f).top().row()
        top.add(itemNameLabel).center().padVertical(10f).row()
        top.add(statsPanel).top().expandX().padTop(10f).row()

        val buttonTable = Table()
        warningLabel.setWrap(true)

        buttonTable.add(upgradeButton).sizeButtonCell().expandX().right()
        buttonTable.add(warningLabel).width(140f).padHorizontal()
        // The left column and the bag list each take half the dialog width, with the separator
        // between them, which is why the header row spans three columns.
        top.add(buttonTable).width(BaseDialog.sizes.width / 2).padTop(30f)

        buttons.add(title).padAll().expandX().left()
        buttons.add(closeButton).sizeButtonCell().padAll().padRight(ScreenDimensions.getWidth(10f))

        contentTable.add(buttons).colspan(3).fillX().row()

        contentTable.add(top).top().width(BaseDialog.sizes.width / 2).height(BaseDialog.sizes.height)
        contentTable.add(separator).width(ScreenDimensions.getWidth(2f)).padAll(1f).height(BaseDialog.sizes.height)
        contentTable.add(bagList).width(BaseDialog.sizes.width / 2).height(BaseDialog.sizes.height)

        // Added to the stage itself rather than to this dialog's tables.
        stage.addActor(buyButton)

        refresh()
    }

    /**
     * Only removes highlights; the items in the slots stay where they are.
     */
    private fun clearSlots(refresh: Boolean) {
        itemSlot.setHighlighted(false)
        stoneSlot.setHighlighted(false)
        resultSlot.setHighlighted(false)

        if (refresh) {
            bagList.refreshGrid()
        }
    }

    private fun refresh() {
        goldLabel.setText(formatter.formatGold(inventory.gold))

        // Everything optional is hidden first, and only READY shows the stats and success rate
        // again, so earlier stages never show a stale preview.
        statsPanel.setVisible(false)
        itemNameLabel.setVisible(false)
        successRateLabel.setVisible(false)

        when (currentStage) {
            PlacementState.ITEM_SELECTION -> {

                itemSlot.clearItem()
                stoneSlot.clearItem()
                resultSlot.clearItem()

                // Upgradable bag items plus every equipped item, collected into a set so an entry
                // present in both appears once.
                bagList.setItems((inventory.items.filter { it.isUpgradable() } + inventory.equippedItems).toSet())

                for (it in bagList.grid.items) {
                    it.cooldownBar.isIdle = true
                }

                bagList.setTitle(itemSelectionTitle)

                upgradeButton.setText(formatter.confirmText)
                upgradeButton.isDisabled = true
                upgradeButton.touchable = Touchable.disabled
            }
            PlacementState.STONE_SELECTION -> {

                stoneSlot.clearItem()
                resultSlot.clearItem()

                // Requires itemSlot to hold a UniqueItem, otherwise the cast throws; both the buy
                // action and the step back from stoneSlot reach this stage with the item already
                // placed.
                bagList.setItems(inventory.items.filter { it.item.canUpgrade(itemSlot.item as UniqueItem) }.toSet())

                for (it in bagList.grid.items) {
                    // The idle flag of each stone's cooldown bar follows canApplyStone against the
                    // slotted item.
                    it.cooldownBar.isIdle = canApplyStone(itemSlot.item as UniqueItem, it.item as UniqueItem)
                }

                bagList.setTitle(stoneSelectionTitle)

                upgradeButton.setText(formatter.confirmText)
                upgradeButton.isDisabled = true
                upgradeButton.touchable = Touchable.disabled
            }
            PlacementState.READY -> {

                // The list is emptied so that no further item can be placed until a slot is
                // removed.
                bagList.setItems(emptySet())

                val itemInSlot1 = itemSlot.item as UniqueItem
                val itemInSlot2 = stoneSlot.item as UniqueItem

                val result = createUpgradedItem(itemInSlot1, itemInSlot2)
                resultSlot.setItem(result)

                statsPanel.isVisible = true
                statsPanel.update(getStatType(itemInSlot1, itemInSlot2.item),
                                  getStatValue(itemInSlot1, itemInSlot2.item),
                                  getStatValue(result, itemInSlot2.item))
                updateSuccessRate(itemInSlot1, itemInSlot2)

                // getItemLevel serves as the gold cost. With cost 12 and 10 gold the button stays
                // disabled and untouchable; with 12 gold it is enabled.
                val cost = getItemLevel(itemInSlot1)
                upgradeButton.isDisabled = cost > inventory.gold
                upgradeButton.touchable = if (cost > inventory.gold) Touchable.disabled else Touchable.enabled
                upgradeButton.setText(formatter.confirmWithGold(cost))
            }
        }
    }

    /**
     * Green and no warning only when the chance is exactly 1. A chance of 0.375 shows 38%, since
     * roundToInt rounds 37.5 up. A chance of 0.999 shows 100%, but in red with the warning
     * visible.
     */
    private fun updateSuccessRate(itemInSlot1: UniqueItem, itemInSlot2: UniqueItem) {
        val chance = itemInSlot1.getSuccessChance(itemInSlot2.item)
        val type = if (chance == 1f) UiResources.LabelStyle.GREEN else UiResources.LabelStyle.RED
        successRateLabel.isVisible = true
        successRateLabel.setStyle(LoadingScreen.uiResources.getLabelStyle(type))
        successRateLabel.setText("${(chance * 100).roundToInt()}%")
        warningLabel.isVisible = chance != 1f
    }

    /**
     * Every stage change goes through here, so the widgets always match currentStage.
     */
    private fun applyStage(stage: PlacementState) {
        currentStage = stage
        refresh()
    }

    /**
     * The level is stored before the stage is handled, so later popups use it. PREPARING resets
     * the slots and fades the window in. UPGRADING restarts the hammer animation in the dialog.
     * FAILURE and SUCCESS show the result, and the dialog later returns the window to item
     * selection through onDismiss.
     */
    fun onStageChanged(stage: UpgradeStage, level: Int) {
        upgradeLevel = level;
        when (stage) {
            UpgradeStage.PREPARING -> {
                applyStage(PlacementState.ITEM_SELECTION)
                fadeInActor()
            }
            UpgradeStage.UPGRADING -> reforgingDialog.reset()
            UpgradeStage.FAILURE -> reforgingDialog.showResult(false)
            UpgradeStage.SUCCESS -> reforgingDialog.showResult(true)
        }
    }

    /**
     * The hooks that define one kind of upgrade: the previewed result item, and the stat type and
     * values that statsPanel compares before and after.
     */
    abstract fun createUpgradedItem(item: UniqueItem, stone: UniqueItem): UniqueItem
    abstract fun getStatType(item: UniqueItem, stone: Item): FieldType
    abstract fun getStatValue(item: UniqueItem, stone: Item): Float

    abstract val stoneHint: String
    abstract val itemHint: String
    /**
     * The cost compared against gold, the success chance shown as a percentage, and the checks
     * that decide which bag items count as upgradable items or usable stones.
     */
    abstract fun getItemLevel(item: UniqueItem): Int
    abstract fun UniqueItem.getSuccessChance(stone: Item): Float
    abstract fun UniqueItem.isUpgradable(): Boolean
    abstract fun Item.canUpgrade(itemToUpgrade: UniqueItem): Boolean
    abstract fun canApplyStone(item: UniqueItem, stone: UniqueItem): Boolean
}
