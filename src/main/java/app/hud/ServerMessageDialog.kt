/*
 * Shows a server text message in a confirm dialog with a "Don't show again" box backed by the
 * settings repository. setup must build the content before showMessage is called. showMessage
 * skips any message equal to the stored dismissed one, and otherwise sizes, centres and fades in
 * the dialog.
 */
package app.hud

import app.core.centerInStage
import app.core.fadeInActor
import app.core2.LoadingScreen
import app.core.GameApp
import app.pelrito.UiScale
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox
import com.badlogic.gdx.scenes.scene2d.ui.Label

class ServerMessageDialog : ConfirmCancelDialog("Server", false) {
    private val messageLabel: Label = LoadingScreen.uiResources.createLabel("")
    private val dontShowAgainBox: CheckBox = LoadingScreen.uiResources.createCheckBox("Don't show again")

    override fun onConfirm() {
        if (dontShowAgainBox.isChecked) {
            // showMessage compares the stored text for exact equality, so only this identical
            // message is suppressed later.
            GameApp.settingsRepository.setDismissedMessage(messageLabel.text.toString())
        }
        super.onConfirm()
    }

    fun buildContent() {
        messageLabel.setWrap(true)
        contentTable
            .add(messageLabel)
            .width(UiScale.scaleX(400f))
            .padTop(5f)
            .row()
        contentTable.add(dontShowAgainBox)
            .padTop(10f)
            .padBottom(20f)
            .left()
            .row()
    }

    fun setup() {
        buildContent()
        pack()
    }

    fun showMessage(message: String) {
        if (GameApp.settingsRepository.dismissedMessage != message) {
            messageLabel.setText(message)
            // Packing after setText recomputes the wrapped label's height before centring.
            pack()
            centerInStage(this)
            fadeInActor(this)
        }
    }
}
