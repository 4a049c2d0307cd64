/*
 * A Table of clickable swatches built by setColors, which callers may run again to replace the
 * grid.
 */
package app.debug.color

import app.core.onClick
import app.core2.LoadingScreen
import app.pelrito.UiScale
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table

/**
 * A grid of colour swatches, columns per row. A click on a swatch passes its colour to onPick.
 */
class ColorPicker(colors: Array<Color>, private val columns: Int, private val onPick: (Color) -> Unit) : Table() {

    init {
        setColors(colors)
    }

    /**
     * Replaces the swatches on offer.
     */
    fun setColors(colors: Array<Color>) {
        // Clearing first makes each call a replacement rather than an append.
        clear()
        colors.forEachIndexed { index, color ->
            val swatch = Image(LoadingScreen.uiResources.emptyWhiteDrawable)
            // The swatch is tinted with a copy; onPick receives the array's own Color.
            swatch.color = Color(color)
            swatch.onClick { onPick(color) }
            add(swatch).width(UiScale.getWidth(30f)).height(UiScale.getHeight(30f)).pad(UiScale.getHeight(2f))
            // With 4 columns, a new row starts after index 3, index 7 and so on.
            if ((index + 1) % columns == 0) {
                row()
            }
        }
    }
}
