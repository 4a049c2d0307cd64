/*
 * Adds a wrapped, centred message to a ConfirmCancelDialog whose Confirm button is always shown.
 * Nothing is placed in the content table until buildContent runs, directly or through build,
 * createContent or setUp; setMessage only changes the text.
 */
package app.hud

import app.core2.LoadingScreen
import com.badlogic.gdx.utils.Align

open class MessageDialog(message: String, title: String, showCancel: Boolean)
    : ConfirmCancelDialog(title, showCancel)
{
    private val messageLabel = LoadingScreen.uiResources.createLabel(message)

    open fun buildContent() {
        messageLabel.setWrap(true)
        messageLabel.setAlignment(Align.center)
        contentTable.add(messageLabel).padTop(5f).padBottom(10f).width(300f).row()
        pack()
    }

    fun build() = buildContent()

    fun createContent() = buildContent()

    fun setUp() = buildContent()

    fun setMessage(message: String) {
        messageLabel.setText(message)
    }
}
