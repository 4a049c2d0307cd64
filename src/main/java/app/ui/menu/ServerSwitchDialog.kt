/*
 * One instance is reused: show stores the callback and the new message, and only a confirm runs
 * that callback, after the fade-out has started.
 */
package app.ui.menu

import app.core.centerInStage
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.hud.MessageDialog

/**
 * Asks before connecting to another server while the player's stall is open on a different one.
 * The dialog stays on the stage and is hidden between uses.
 */
class ServerSwitchDialog : MessageDialog("", "Change server", true) {
    private var onConfirmed: () -> Unit = {}

    fun show(serverName: String, onConfirm: () -> Unit) {
        onConfirmed = onConfirm
        setMessage("Your stall is open on $serverName. Connect to another server anyway?")
        // pack must come before centering, so the position uses the size of the new message.
        pack()
        centerInStage()
        fadeInActor()
    }

    override fun onConfirm() {
        fadeOutAndHide()
        onConfirmed()
    }

    override fun onCancel() {
        fadeOutAndHide()
    }
}
