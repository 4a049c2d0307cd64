/*
 * Asks for text, sends it to the server as a title change and removes itself; its confirm action
 * removes it and clears the field.
 */
package app.hud

import charactercreate.TextInputDialog
import app.core.fadeOutAndRemove
import app.network.ServerConnection

class ConfirmDialog : TextInputDialog("new title", "Confirm") {
    init {
        confirmAction = {
            fadeOutAndRemove(this)
            textField.text = ""
        }
    }

    override fun onNameEntered(name: String) {
        ServerConnection.instance.changeTitle(name)
        fadeOutAndRemove(this)
    }
}
