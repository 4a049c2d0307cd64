/*
 * Shows an icon, a title and a value on one line. The value label starts empty and changes only
 * through `setValue`, so the row is blank until its owner fills it.
 */
package ui.stats

import app.core2.LoadingScreen
import app.pelrito.UiScale
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table

class StatRow(title: String, iconName: String) : Table() {

    private val icon: Image
    private val valueLabel: Label
    private val titleLabel: Label

    init {
        icon = Image(LoadingScreen.uiResources.getDrawableOrEmpty(iconName))
        valueLabel = LoadingScreen.uiResources.createLabel(text = "")
        titleLabel = LoadingScreen.uiResources.createLabel(text = title)

        add(icon).width(UiScale.scaleX(28f)).height(UiScale.scaleY(28f))
        // `expandX` lets the title take the spare width, and the minimum widths keep the value
        // column aligned when rows are stacked.
        add(titleLabel).expandX().left().padTop(2f).padLeft(2f).minWidth(UiScale.scaleX(100f))
        add(valueLabel).left().pad(2f, 10f, 0f, 2f).minWidth(UiScale.scaleX(50f))
    }

    fun setValue(newValue: String) {
        valueLabel.setText(newValue)
    }

}
