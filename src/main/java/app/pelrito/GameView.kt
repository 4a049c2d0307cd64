package app.pelrito

/**
 * The platform view the game runs in. The launcher of each platform supplies it through the
 * application bundle.
 */
interface GameView {
    /**
     * The listener is called whenever the on-screen keyboard moves the visible area; screenY is
     * measured from the bottom of the window.
     */
    fun addKeyboardListener(listener: (screenX: Float, screenY: Float) -> Unit)
}
