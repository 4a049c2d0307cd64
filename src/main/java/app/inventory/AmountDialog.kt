/*
 * Confirm/cancel dialog for choosing how many units of an item to buy or sell, with the label
 * showing the running total price. setup must run before the dialog is shown, since it assigns the
 * late-initialised item, picks sell or buy mode and sets the selector range. buildContent wires
 * the selector and confirm button once. On confirm the callback gets the item, the selected amount
 * and true when buying.
 */
package app.inventory

import app.core.onEnabledClick
import app.core.padCell
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.hud.ConfirmCancelDialog
import app.ui.UiFactory
import app.widgets.QuantitySelector
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.UniqueItem

class AmountDialog(
    private val countToFullStack: Boolean,
    private val onConfirmClicked:(UniqueItem,Int,Boolean)->Unit
) : ConfirmCancelDialog("Select Amount") {

    private lateinit var item: UniqueItem
    private var sellMode = false

    private val quantityLabel = LoadingScreen.uiResources.createLabel("1(20g)", UiFactory.LabelType.GOLD)
    private val quantitySelection = QuantitySelector()

    private var quantity = 1
    /**
     * Selling uses the base sell price, while buying prefers the item's custom price whenever it
     * is non-null.
     */
    private fun getUnitPrice() = if (sellMode) item.item.sellPrice else (item.customPrice ?: item.item.buyPrice)
    private fun updateQuantityLabel(quantity:Int) {
        // For 3 units at 20g each the label reads "3(60g)".
        quantityLabel.setText(("$quantity(${quantity*getUnitPrice()}g)"))
    }

    fun setup(sell:Boolean, budget:Int, item: UniqueItem) {
        this.quantity = budget
        this.item = item
        sellMode = sell
        var quantity = item.quantity
        if (sell)
            confirmButton.setText("Sell")
        else {
            confirmButton.setText("Buy")
            // Integer division floors the count, so a budget of 100 at a price of 30 gives 3.
            val affordable = budget / (item.customPrice ?: item.item.buyPrice)
            // With countToFullStack the cap is a full stack rather than the item's own quantity.
            val maxQuantityPossible = if (countToFullStack) item.item.stackSize else item.quantity
            quantity = if (affordable > maxQuantityPossible) maxQuantityPossible else affordable
        }
        // When nothing is affordable the upper bound is raised to 1, so the range is 1..1 and
        // stays valid.
        quantitySelection.setRange(1, quantity.coerceAtLeast(1))
        updateQuantityLabel(quantitySelection.value)
    }

    fun buildContent() {
        quantityLabel.setAlignment(Align.left)
        contentTable.add(quantityLabel).padCell().row()
        contentTable.add(quantitySelection).width(UiScale.horizontal(330f)).height(UiScale.vertical(50f)).padCell()
        confirmButton.onEnabledClick { onConfirmClicked(item,quantitySelection.value,!sellMode) }
        quantitySelection.setOnValueChanged(::updateQuantityLabel)
        pack()
    }
}
