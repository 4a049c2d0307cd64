/*
 * One table row that shows a stat's name, its current value, an arrow and the value it would have,
 * with the new value colored by how it compares. The four labels are built and laid out once in
 * init. After that, update can be called again and again to rewrite the texts and the new value's
 * style for any field.
 */
package app.reforge

import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.model.FieldType
import app.core2.LoadingScreen
import app.pelrito.TooltipTextFormatter
import app.ui.UiFactory

class ItemStatComparison(private val dictionary: TooltipTextFormatter) : Table() {
    private val nameLabel: Label = UiFactory.createLabel(LoadingScreen.uiResources, "?")
    private val currentLabel: Label = UiFactory.createLabel(LoadingScreen.uiResources, "?")
    private val arrowLabel: Label = UiFactory.createLabel(LoadingScreen.uiResources, ">")
    private val newLabel: Label = UiFactory.createLabel(LoadingScreen.uiResources, "?")

    init {
        add(nameLabel).left().width(200f)
        add(currentLabel).width(40f).center()
        add(arrowLabel).width(20f).center()
        add(newLabel).width(40f).center()
        arrowLabel.setAlignment(Align.center)
        newLabel.setAlignment(Align.center)
        currentLabel.setAlignment(Align.center)
    }


    /**
     * The style is chosen by exact float comparison: current 10 and new 12 gives GREEN, new 8
     * gives RED, and equal values give NORMAL. The style is set again on every call, so a reused
     * row never keeps the previous stat's color.
     */
    fun update(field: FieldType, currentValue: Float, newValue: Float) {
        // Falls back to "?" when the formatter has no name for the field.
        nameLabel.setText(dictionary.fieldTypeName(field) ?: "?")
        currentLabel.setText(dictionary.formatFieldValue(field, currentValue))
        val newType = when {
            newValue == currentValue -> UiFactory.LabelType.NORMAL
            newValue > currentValue -> UiFactory.LabelType.GREEN
            else -> UiFactory.LabelType.RED
        }
        newLabel.setStyle(LoadingScreen.uiResources[newType])
        newLabel.setText(dictionary.formatFieldValue(field, newValue))
        arrowLabel.setText(">")
    }
}
