/*
 * Runs a merchant trading dialog with the merchant's goods on the left and the player's items on
 * the right. Clicking an item in either panel records whether this is a sale and fills the shared
 * item dialog. Its positive button then calls trade, which opens the quantity dialog. That
 * dialog's callback sends the buy or sell request to the server, warning first when a purchase may
 * not fit in a full inventory. refresh rebuilds the gold label and the player panel from the
 * injected Inventory model, and showMerchantItems shows the window before loading the merchant
 * list.
 */
package app.ui.itemlist

import app.core.addActorCentered
import app.core.alignCell
import app.core.hideDialog
import app.core.onEnabledClick
import app.core.padAll
import app.core.padCell
import app.core.showDialog
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.debug.MessageDialog
import app.di.Injectable
import app.di.inject
import app.pelrito.UiScale
import app.inventory.AmountDialog
import app.inventory.Inventory
import app.network.ServerConnection
import app.ui.UiFactory
import app.ui.itembutton.UniqueItemDialog
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.Item

class MerchantWindow(stage: Stage) : BaseDialog(), Injectable {

    /**
     * Set by whichever panel was clicked last and read when the item dialog's positive button
     * calls trade.
     */
    private var selling: Boolean = false
    private var quantity: Int = 0

    //region UI Components
    private val separator: Image
    private val merchantItems: ItemListPanel
    private val playerItems: ItemListPanel
    private val buyButton: UniqueItemDialog
    private val goldLabel: Label
    private val inventoryFullDialog: MessageDialog
    private val quantityDialog: AmountDialog
    //endregion

    //region Model Properties
    private val model: Inventory by inject()
    //endregion

    init {
        //region Initialize UI components
        separator = Image(LoadingScreen.uiResources.progressKnobDrawable)

        // This lambda refers to buyButton, which is assigned further down; it only runs on a
        // click, after init has finished.
        merchantItems = ItemListPanel("Merchant items:") { item, centerX, centerY ->
            selling = false
            // The [GOLD] color tag is added only when the player can afford the price. For
            // example, a price of 50 with 40 gold gives "Buy (50g)" with no tag.
            buyButton.setPositiveTitle(
                "Buy ${if (item.item.buyPrice > model.gold) {
                    ""
                } else {
                    "[GOLD]"
                }}(${item.item.buyPrice}g)"
            )
            buyButton.populate(item, centerX, centerY, quantity)
            buyButton.setPositiveEnabled(item.item.buyPrice <= model.gold)
        }

        playerItems = ItemListPanel("Player items:") { item, centerX, centerY ->
            selling = true
            buyButton.setPositiveTitle("Sell [GOLD](${item.item.sellPrice}g)")
            buyButton.populate(item, centerX, centerY, quantity)
            // Selling is always allowed, so the button is enabled without a gold check.
            buyButton.setPositiveEnabled(true)
        }
        buyButton = UniqueItemDialog(
            {
                // The first callback clears the selections in both panels through refreshGrid.
                merchantItems.refreshGrid()
                playerItems.refreshGrid()
            },
            { item -> trade(selling, item) },
            positiveTitle = "Buy",
            showNegative = false
        )

        goldLabel = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.GOLD)

        inventoryFullDialog =
            MessageDialog("Your inventory is full. Item will be dropped on ground!", "Inventory full!", true)

        //region Quantity dialog
        quantityDialog = AmountDialog(true) { data, quantity, buy ->
            if (buy) {
                // Counts the room left in existing stacks of the same item id. For example, two
                // stacks of size 20 holding 15 and 20 give 5 + 0 = 5 free places.
                val freeSpace =
                    model.items.filter { containedItem -> containedItem.item.id == data.item.id }
                        .map { it.item.stackSize - it.quantity }
                        .sum()


                // A full inventory with too little stack room shows a warning, and the purchase is
                // still sent once that warning closes. With 5 free places, buying 8 takes this
                // branch.
                if (model.isFull && freeSpace < quantity) {
                    showDialog(inventoryFullDialog)
                    // onClose is replaced on every such purchase, so only the latest quantity and
                    // item are sent when the warning closes.
                    inventoryFullDialog.onClose = {
                        ServerConnection.getInstance().buyItem(data.item.id, quantity)
                    }
                } else {
                    ServerConnection.getInstance().buyItem(data.item.id, quantity)
                }
            } else {
                // Sales are identified by the item's uniqueId, while purchases use the item type's
                // id.
                ServerConnection.getInstance().sellItem(data.uniqueId, quantity)
            }
        }
        //endregion

        //region UI layout build
        separator.color = LoadingScreen.uiResources.whiteColor
        val closeButton = LoadingScreen.uiResources.createTextButton("Close")
        closeButton.onEnabledClick {
            hideDialog(this)
        }

        // Top line
        buttons.add(goldLabel)
            .left()
            .padCell()
            .top()
        buttons.add(closeButton)
            .alignCell()
            .padCell()
            .expandX()
            .padRight(UiScale.getWidth(10f))
            .right()

        // Assemble window
        contentTable.add(buttons)
            .colspan(3)
            .fillX()
            .row()
        contentTable.add(merchantItems)
            .width(BaseDialog.sizes.width / 2)
            .height(BaseDialog.sizes.height)
        contentTable.add(separator)
            .width(UiScale.getWidth(2f))
            .padAll(1f)
            .height(BaseDialog.sizes.height)
        contentTable.add(playerItems)
            .width(BaseDialog.sizes.width / 2)
            .height(BaseDialog.sizes.height)
        //endregion

        // Attach dialogs to the main stage, initially hidden
        stage.addActor(buyButton)
        stage.addActorCentered(quantityDialog, true)
        quantityDialog.buildContent()
        quantityDialog.isVisible = false

        inventoryFullDialog.createContent()
        inventoryFullDialog.isVisible = false
        stage.addActorCentered(inventoryFullDialog, true)
        //endregion
    }

    /**
     * Checks the gold price again even though the buy button was already disabled for items the
     * player cannot afford.
     */
    private fun trade(selling: Boolean, item: UniqueItem) {
        // If we're buying check if we can afford item
        if (!selling && item.item.buyPrice > model.gold) {
            return
        }

        quantityDialog.setup(selling, model.gold, item)
        showDialog(quantityDialog)
    }

    fun showMerchantItems(itemsToBuy: Set<UniqueItem>) {
        showDialog(this)
        merchantItems.setItems(itemsToBuy)
        refresh()
    }

    fun refresh() {
        // Update values
        goldLabel.setText("Gold: ${model.gold}")
        // Gold entries are removed first and model.excluded after that, so neither appears in the
        // player panel.
        val items = model.items.toList().filter { item -> item.item !is Item.Gold }.toSet().minus(model.excluded)

        playerItems.setItems(items)
    }

    /**
     * The stored quantity is passed to buyButton.populate on every later item click.
     */
    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

}
