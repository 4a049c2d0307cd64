package app.debug

/**
 * A message dialog that runs a callback when it is closed.
 */
class MessageDialog(message: String, title: String, showCancel: Boolean) : app.hud.MessageDialog(message, title, showCancel) {

    @set:JvmName("assignOnClose")
    var onClose: () -> Unit = {}

    /**
     * Closes the dialog, runs the assigned [onClose] callback and then clears it.
     */
    override fun close() {
        super.close()
        // Runs after the base close, then is reset, so each callback fires at most once.
        onClose()
        onClose = {}
    }

    /**
     * Sets the callback to run on the next close.
     */
    fun setOnClose(onClose: () -> Unit) {
        this.onClose = onClose
    }
}
