/*
 * Builds a stats row with a square icon on the left and a stack beside it. In that stack the title
 * and value labels are layered on top of a fixed-size bar. The caller owns both the bar and the
 * value label, so it updates them directly.
 */
package ui.stats

import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.widgets.DualColorBar
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table

class BarRow(bar: DualColorBar, title: String, value: Label?, iconName: String) : Table() {

    private val icon: Image
    private val titleLabel: Label

    init {
        icon = Image(LoadingScreen.uiResources.getDrawableOrEmpty(iconName))
        titleLabel = LoadingScreen.uiResources.createLabel(text = title)

        add(icon).width(UiScale.scaleX(25f)).height(UiScale.scaleY(25f))
        run {
            val row: Table = Table()
            row.add(titleLabel).left().expand().fillX().padLeft(5f)
            val row2: Table = Table()
            row2.add(bar).width(UiScale.scaleX(230f)).height(UiScale.scaleY(18f))
            val row3: Table = Table()
            row3.add(value).left()
            // A Stack draws its children in order, so the bar in `row2` sits beneath the title and
            // value labels; both labels are left-aligned over it.
            add(Stack(row2, row, row3))
        }
        // Ends the row so that anything added to this table afterwards starts on a new line.
        row()
    }

}
