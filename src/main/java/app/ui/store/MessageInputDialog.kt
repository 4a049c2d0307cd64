/*
 * Checks the entered message: text longer than 32 characters shows an error, and anything else
 * submits the text field's current contents.
 */
package app.ui.store

import app.strings.Strings
import charactercreate.TextInputDialog

class MessageInputDialog : TextInputDialog("Message", "Set") {

    private val maxLength = 32
    override fun onNameEntered(name: String) {
        if ((name?.length ?: 0) > maxLength)
            showError("${Strings.label(selectingName)} cannot be longer than $maxLength characters.")
        else
            submit(textField.text)
    }
}
