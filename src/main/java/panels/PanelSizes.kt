/*
 * Every getter reads BaseDialog's size on each access, so the values follow any change made there.
 * The property form and the function form return the same numbers. itemWidth, like bodyWidth, is
 * the full panel width.
 */
package panels

import app.debug.BaseDialog

/**
 * The layout size of the panels inside a BaseDialog window, the same as BaseDialog.width and
 * BaseDialog.height.
 */
object PanelSizes {
    val width get() = BaseDialog.width
    val height get() = BaseDialog.height

    /**
     * Text and list rows run across the whole panel.
     */
    val bodyWidth get() = width
    val itemWidth get() = width

    fun width() = width
    fun height() = height
}
