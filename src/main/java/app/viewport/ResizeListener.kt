/*
 * A single callback that receives the new frame width and height.
 */
package app.viewport

/**
 * Told the new size of the visible display frame, e.g. when the soft keyboard opens or closes.
 */
interface ResizeListener {
    fun onResize(width: Int, height: Int)
}
