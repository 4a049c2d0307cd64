/*
 * Lets the seller pick a quantity and a per-item price for one item and reports both through
 * priceCallback. setItem limits the quantity to 1..item.quantity, stores the item and fades the
 * dialog in. The summary label is rebuilt on every quantity change, keystroke and OK press. OK
 * calls priceCallback only for a positive integer price and never hides the dialog itself; only
 * Cancel hides it here.
 */
package app.ui.store

import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.moveAboveKeyboard
import app.core.onClick
import app.core.onEnabledClick
import app.core.padAll
import app.core.padHorizontal
import app.core.sizeButtonCell
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.ui.UiFactory.LabelType
import app.widget.QuantitySelector
import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.UniqueItem

class PriceDialog: Dialog("", LoadingScreen.uiResources.skin, "transparent") {

    /**
     * Shown whenever the price field does not parse to a positive number; the color tag needs the
     * markup flag enabled in init.
     */
    private val invalidPriceText = "[RED]Pick price"

    private val titleLabel = LoadingScreen.uiResources.createLabel("Select amount and price.", LabelType.BIG)
    private val quantityLabel = LoadingScreen.uiResources.createLabel("Select quantity:")
    private val quantitySelector = QuantitySelector()
    private val priceLabel = LoadingScreen.uiResources.createLabel("Select price per item:")
    private val summaryLabel = LoadingScreen.uiResources.createLabel(invalidPriceText)
    private val amountField = LoadingScreen.uiResources.createTextField("")
    private val okButton = LoadingScreen.uiResources.createTextButton("Ok")
    private val cancelButton = LoadingScreen.uiResources.createTextButton("Cancel")

    var priceCallback: (UniqueItem, Int, Int) -> Unit = NoOpPriceAction
    /**
     * Asserted non-null once a valid price is entered, so setItem must run before the user can
     * type a price or press OK.
     */
    private var selectedItem: UniqueItem? = null

    init {
        contentTable.apply {
            add(titleLabel).center().top().padAll().padHorizontal(20f).padBottom(UiScale.scaleWidth(10f)).colspan(2).row()
            add(summaryLabel).padAll().prefWidth(400f).padBottom(UiScale.scaleWidth(10f)).colspan(2).row()
            add(quantityLabel).top().left().padAll().padBottom(0f).colspan(2).row()
            add(quantitySelector).top().left().width(UiScale.scaleWidth(400f)).padAll().colspan(2).row()
            add(priceLabel).top().left().padAll().padBottom(0f).colspan(2).row()
            add(amountField).top().left().width(UiScale.scaleWidth(400f)).height(UiScale.scaleHeight(40f)).padAll().colspan(2).row()
            add(cancelButton).padAll().sizeButtonCell().left()
            add(okButton).padAll().sizeButtonCell().right()
        }
        // Only digits can be typed, so no sign is possible. Empty text, or a value past Int range
        // such as 99999999999, still parses to null and counts as invalid.
        amountField.textFieldFilter = TextField.TextFieldFilter.DigitsOnlyFilter()

        cancelButton.onEnabledClick {
            fadeOutAndHide()
        }
        quantitySelector.onChange {
            updateSummary()
        }
        amountField.setTextFieldListener { textField, c ->
            updateSummary()
        }
        amountField.onClick {
            // Selecting the old text lets a new price replace it instead of being appended.
            amountField.selectAll()
        }
        okButton.onEnabledClick {
            // Refreshes the summary first, so an invalid entry shows the red prompt while the
            // press does nothing else.
            updateSummary()
            val price = amountField.text.toString().toIntOrNull()
            if (price != null && price > 0) {
                priceCallback(selectedItem!!, price, quantitySelector.quantity)
            }
        }

        // The flag is set on the font's data, not on this label alone.
        summaryLabel.style.font.data.markupEnabled = true
        summaryLabel.setWrap(true)
        summaryLabel.setAlignment(Align.center)
        pack()
        moveAboveKeyboard()
        isMovable = false
        // Stays hidden until setItem shows it.
        isVisible = false
    }

    fun setItem(item: UniqueItem) {
        quantitySelector.setRange(1, item.quantity)
        selectedItem = item
        updateSummary()
        fadeInActor()
    }

    private fun updateSummary() {
        val price = amountField.text.toString().toIntOrNull()
        if (price != null && price > 0) {
            val item = selectedItem!!
            val rarityColor = LoadingScreen.uiResources.getItemRarityColor(item.item.rarity)
            summaryLabel.setText(buildString {
                // Branches on the stack size, not the chosen quantity. A price of 7 on a single
                // item reads "for 7g", while a stack with 3 chosen at 5 each reads "3 of ... per
                // 5g each for total 15g".
                if (item.quantity == 1) {
                    append("Selling ")
                    // The name is wrapped in the rarity color tag and followed by WHITE to reset
                    // the color.
                    append("[#").append(rarityColor).append(']').append(item.item.name)
                    append("[WHITE] for [GOLD]")
                    append(price * quantitySelector.quantity).append('g')
                } else {
                    append("Selling ")
                    append("[GREEN]").append(quantitySelector.quantity).append("[WHITE] of ")
                    append("[#").append(rarityColor).append(']').append(item.item.name)
                    append("[WHITE] per [GOLD]").append(price).append("g[WHITE] each for total ")
                    append("[GOLD]").append(price * quantitySelector.quantity).append('g')
                }
            })
        } else {
            summaryLabel.setText(invalidPriceText)
        }
    }

    /**
     * Default callback that ignores the choice until a caller assigns priceCallback.
     */
    private object NoOpPriceAction : (UniqueItem, Int, Int) -> Unit {
        override operator fun invoke(first: UniqueItem, gold: Int, amount: Int) {
        }
    }
}
