/*
 * Shows a confirm/cancel dialog that sends the player to Discord for ways to get diamonds;
 * confirming opens the invite link through Gdx.net.
 */
package premium.ui

import app.core2.LoadingScreen
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import app.core.onEnabledClick
import app.core.padHorizontal
import app.hud.ConfirmCancelDialog

class DiscordPromoDialog : ConfirmCancelDialog("Add Diamonds") {

    private val messageLabel: Label

    init {
        messageLabel = LoadingScreen.uiResources.createLabel("Visit Discord for details\n how to get more diamonds.")
    }

    /**
     * DiamondsTable calls this once, right after construction. It fills contentTable, sizes the
     * dialog with pack and attaches the confirm handler.
     */
    fun build() {
        confirmButton.setText("Go to Discord")

        messageLabel.setAlignment(Align.center)
        // maxWidth 100 caps the message cell's width.
        contentTable.add(messageLabel).padTop(20f).padBottom(20f).maxWidth(100f).padHorizontal()
        messageLabel.pack()

        pack()
        confirmButton.onEnabledClick {
            Gdx.net.openURI("https://discord.gg/example")
        }
    }
}
