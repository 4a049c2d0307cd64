/*
 * Builds the dialog where the player moves inventory items into a priced sell list, sets an
 * optional message and starts a player store once a fee is confirmed. Clicking an inventory entry
 * opens the shared item popup in "Sell" mode, and its action opens the price dialog, whose
 * callback moves the chosen quantity across. Clicking a sell-list entry opens the same popup in
 * "Cancel" mode, and its action moves that entry back. The selling flag records which list opened
 * the popup, so it is set before each populate call. openWithFee fills the inventory side, and
 * Start or Cancel clears both sides through resetStore.
 */
package app.ui.store

import app.core.addActorCentered
import app.core.fillCell
import app.core.hideWithFade
import app.core.onEnabledClick
import app.core.padAll
import app.core.showWithFade
import app.core.sizeButtonCell
import app.debug.BaseDialog
import app.pelrito.UiScale
import app.inventory.Inventory
import app.network.ServerConnection
import app.ui.itembutton.UniqueItemDialog
import app.ui.UiFactory.ButtonType
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.utils.MAX_STORE_ITEMS
import com.obdafen.pionline.common.utils.calculateStoreFee
import game_data.item.Item
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StoreDialog(stage: Stage) : BaseDialog(), KoinComponent {

    /**
     * True while the popup shows a sell-list entry, false while it shows an inventory entry.
     */
    private var selling = false
    /**
     * Set by openWithFee and passed to every item popup; it is separate from the fee that Start
     * computes.
     */
    private var fee = 0

    private val messageLabel = createLabel("No message")
    private val cancelButton = createTextButton("Cancel", ButtonType.RED)
    private val startButton = createTextButton("Start", ButtonType.GREEN)
    private val setMessageButton = createMessageButton("Set Message")
    private val separator = Image(getProgressKnobDrawable())

    private val priceDialog = PriceDialog()
    private val messageInput = MessageInputDialog()
    private val feeDialog = FeeConfirmDialog()
    private val inventory: Inventory by inject()


    /**
     * These lambdas read inventoryList and sellList, which are declared below; they run only on
     * later clicks, after those fields are set.
     */
    private val itemDialog: UniqueItemDialog = UniqueItemDialog(
        positiveTitle = "Sell",
        onDismiss = {
            inventoryList.refreshGrid()
            sellList.refreshGrid()
        },
        positiveAction = { item ->
            // While an item from the sell list is shown, the action takes it back into the inventory
            if (selling) {
                // Takes back the shown item's full quantity, then refreshes the count in the sell
                // list title.
                sellList.removeItem(item, item.quantity)
                inventoryList.addItem(item, 0)
                updateSellCount()
            } else {
                // Nothing moves yet; the transfer happens in priceCallback once a price and
                // quantity are chosen.
                priceDialog.setItem(item)
            }
        },
        showNegative = false)


    /**
     * Empties both lists and restores the title without its count, so the next openWithFee starts
     * from an empty store.
     */
    private fun resetStore() {
        sellList.clearItems()
        sellList.setTitle(sellLabel)
        inventoryList.clearItems()
    }

    private val inventoryList = StoreItemList("Inventory", { item, x, y ->
        selling = false
        itemDialog.setPositiveTitle("Sell")
        itemDialog.populate(item.item!!, x, y, fee)
        // When the sell list already holds MAX_STORE_ITEMS entries, the Sell action is hidden.
        if(sellList.items.size>=MAX_STORE_ITEMS){
            itemDialog.setPositiveVisible(false)
        }
    })

    private val sellLabel = "To sell"
    private val defaultMessage = "No message"

    /**
     * With 3 entries the title reads "To sell (3/MAX_STORE_ITEMS)", with the constant's value in
     * place of the name.
     */
    private fun updateSellCount() {
        sellList.setTitle(sellLabel + " (${sellList.items.size}/$MAX_STORE_ITEMS)")
    }

    private val sellList = StoreItemList(sellLabel, { item, x, y ->
        selling = true
        itemDialog.setPositiveTitle("Cancel")
        // The popup receives a copy whose customPrice carries the entry's chosen price.
        itemDialog.populate(item.item.copy(customPrice = item.price), x, y, fee)
    })

    init {
        // The fee dialog is added and laid out up front, then kept hidden until Start calls
        // showFee.
        stage.addActorCentered(feeDialog, true)
        feeDialog.layoutContent()
        feeDialog.isVisible = false
        separator.color = whiteColor
        val top = Table()
        messageLabel.setWrap(true)
        top.add(messageLabel).fillCell().top().left().growX()
        top.add(setMessageButton).fillCell().sizeButtonCell(120f).top().right()
        top.add(startButton).fillCell().sizeButtonCell(120f).top().right()
        top.add(cancelButton).fillCell().sizeButtonCell(120f).top().right()
        // The header row spans the three columns below it: inventory, separator and sell list,
        // with each list taking half the width.
        contentTable.add(top).colspan(3).width(sizes.width)
        contentTable.row()
        contentTable.add(inventoryList).width(sizes.width / 2).height(sizes.height)
        contentTable.add(separator).width(UiScale.getWidth(2f)).padAll(1f).height(sizes.height)
        contentTable.add(sellList).width(sizes.width / 2).height(sizes.height)

        cancelButton.onEnabledClick {
            resetStore()
            hideWithFade()
        }
        setMessageButton.onEnabledClick {
            messageInput.setConfirmDisabled(false)
            messageInput.showWithFade()
        }
        startButton.onEnabledClick {
            // The fee comes from the sum of all entry prices in the sell list; the server request
            // is sent only after the user confirms it.
            val fee = calculateStoreFee(sellList.items.map { it.price }.sum())
            feeDialog.showFee(fee) {
                // A label still showing the default text means no message was set, so null is
                // sent.
                val msg = if (messageLabel.text.toString() == defaultMessage) null else messageLabel.text.toString()
                ServerConnection.instance.startPlayerStore(msg, sellList.items)
                resetStore()
                hideWithFade()
            }
        }
        stage.addActor(itemDialog)
        stage.addActorCentered(priceDialog, true)
        stage.addActorCentered(messageInput, true)

        // x is the price and y is the quantity. For a stack of 10 with y = 4, the sell list gains
        // 4 at price x and the inventory keeps 6.
        priceDialog.priceCallback = { item, x, y ->
            sellList.addItem(item.copy(quantity = y), x)
            inventoryList.removeItem(item, y)
            updateSellCount()
            priceDialog.hideWithFade()
        }
        // Empty input restores the default label, which Start later turns into a null message.
        messageInput.textCallback = {
            if (it.isEmpty())
                messageLabel.setText(defaultMessage)
            else
                messageLabel.setText(it)
            messageInput.hideWithFade()
        }
        messageInput.confirmAction = {
            messageInput.hideWithFade()
        }

    }

    /**
     * Each non-reserved, non-gold inventory item is listed at price 0.
     */
    fun openWithFee(fee: Int) {
        this.fee = fee
        showWithFade()
        inventory.items().toList().filterNot { item ->
            inventory.reservedItems().contains(item)
        }.filterNot { item -> item.item is Item.Gold }.forEach { item ->
            inventoryList.addItem(item,0)
        }
    }
}

// The UI factory's members, called unqualified in this dialog.
private fun createLabel(text: String) = app.core2.LoadingScreen.uiResources.createLabel(text)
private fun createTextButton(text: String, type: ButtonType) = app.core2.LoadingScreen.uiResources.createTextButton(text, type)
private fun createMessageButton(text: String) = app.core2.LoadingScreen.uiResources.createTextButton(text)
private fun getProgressKnobDrawable() = app.core2.LoadingScreen.uiResources.progressKnobDrawable
/**
 * A getter, so each read fetches the colour from uiResources again.
 */
private val whiteColor get() = app.core2.LoadingScreen.uiResources.whiteColor
