/*
 * showDialog sizes, clamps and raises the popup, and hide reports the dismissal once for each
 * showing.
 */
package app.ui.widget

import com.badlogic.gdx.scenes.scene2d.ui.Table

/**
 * A popup table shown next to a point of the stage, for example where an item was clicked.
 * It starts hidden; hiding a shown popup calls onDismiss.
 */
open class BaseDialog(private val onDismiss: () -> Unit) : Table() {

    init {
        isVisible = false
    }

    /**
     * Sized to its content and placed with its lower-left corner at (x, y), moved back inside the
     * stage where it would run past an edge.
     */
    fun showDialog(x: Float, y: Float) {
        pack()
        var left = x
        var bottom = y
        stage?.let {
            // Example: with a stage 960 wide and a popup 200 wide, x 900 gives 760. A popup wider
            // than the stage starts at 0, and without a stage the point is used as given.
            left = left.coerceAtMost(it.width - width).coerceAtLeast(0f)
            bottom = bottom.coerceAtMost(it.height - height).coerceAtLeast(0f)
        }
        setPosition(left, bottom)
        isVisible = true
        // Draws over its sibling actors.
        toFront()
    }

    fun showAt(x: Float, y: Float) = showDialog(x, y)

    fun hide() {
        if (isVisible) {
            isVisible = false
            onDismiss()
        }
    }
}
