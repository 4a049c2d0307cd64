/*
 * Confirm/cancel dialog that asks how many units of an item to drop and sends the drop request to
 * the server. buildContent lays out the message and selector and keeps the message in step with
 * the selected amount. setItem must be called before showing, since onConfirm and the message both
 * read the late-initialised item.
 */
package app.inventory

import app.core.padCell
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.hud.ConfirmCancelDialog
import app.network.ServerConnection
import app.widgets.QuantitySelector
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.ItemOperationRequestType
import com.obdafen.pionline.common.packets.UniqueItem

class DropItemDialog : ConfirmCancelDialog("Drop Item") {

    private lateinit var selectedItem: UniqueItem
    private val itemLabel = LoadingScreen.uiResources.createLabel("")
    private val quantitySelector = QuantitySelector()

    /**
     * Sends the drop with the currently selected amount before deferring to the base confirm
     * handling.
     */
    override fun onConfirm() {
        ServerConnection.instance.sendItemOperation(ItemOperationRequestType.DROP, selectedItem.uniqueId, quantitySelector.value)
        super.onConfirm()
    }

    private fun buildDropMessage(quantity: Int): String {
        // Uses label colour markup to show the amount in green and the item name in its rarity
        // colour, so 3 units read as "3 of <name> will be dropped."
        return "[GREEN]$quantity[WHITE] of [#${LoadingScreen.uiResources.getItemRarityColor(selectedItem.item.rarity)}]${selectedItem.item.name}[WHITE] will be dropped.\nAre you sure?"
    }

    fun buildContent() {
        contentTable.add(itemLabel).prefWidth(320f).padCell().row()
        itemLabel.setWrap(true)
        itemLabel.setAlignment(Align.center)
        contentTable.add(quantitySelector).width(UiScale.horizontal(340f)).height(UiScale.vertical(50f)).padCell().padBottom(UiScale.vertical(20f))
        quantitySelector.setOnValueChanged { quantity ->
            itemLabel.setText(buildDropMessage(quantity))
        }
    }

    fun setItem(item: UniqueItem) {
        selectedItem = item
        itemLabel.setText(buildDropMessage(1))
        itemLabel.invalidate()
        contentTable.invalidate()
        // The selector allows 1 up to the whole stack, and the message above is primed for 1, the
        // range's lower bound.
        quantitySelector.setRange(1, item.quantity)
        pack()
    }
}
