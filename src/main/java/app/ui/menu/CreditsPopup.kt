/*
 * A fixed MessageDialog whose content is built once at construction; confirming fades it out
 * without removing it.
 */
package app.ui.menu

import app.core.fadeOutAndHide
import app.hud.MessageDialog

/**
 * The credits shown from the login screen; closing hides it so it can be shown again.
 */
class CreditsPopup : MessageDialog(
    "Made with libGDX, KryoNet and Koin.",
    "Credits",
    false
) {
    init {
        buildContent()
    }

    override fun onConfirm() {
        fadeOutAndHide()
    }
}
