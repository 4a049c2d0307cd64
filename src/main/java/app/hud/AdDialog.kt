/*
 * Offers the player a rewarded ad in a confirm/cancel dialog and drives the confirm button from
 * the ad manager's callbacks. setup builds the content, starts loading and registers a listener.
 * The button stays disabled with the loading text until the manager reports a ready or loaded ad.
 * A failure re-enables it with the retry text and shows the error label. A reward is handled on
 * the render thread, where the server is asked to activate the bonus and the dialog fades out.
 */
package app.hud

import app.core.AdListener
import app.core.GameApp
import app.core.fadeOutAndHide
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.network.ServerConnection
import app.ui.UiFactory
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.utils.AmountFormatter

class AdDialog : ConfirmCancelDialog("") {
    private val messageLabel = LoadingScreen.uiResources.createLabel("Watch short ad to get 50% experience and skill boost for " + AmountFormatter().format(
        15f) + "m!")
    private val errorMessage = "Error occurred while loading ad."
    private val errorLabel =  LoadingScreen.uiResources.createLabel(errorMessage, UiFactory.LabelType.ERROR)
    private val adService = GameApp.adManager
    private val loadingText = "Loading"
    private val confirmText = "Confirm"
    private val tryAgainText = "TryAgain"

    /**
     * Plays whatever ad the manager holds. The reward arrives later through the listener
     * registered in setup, not here.
     */
    override fun onConfirm() {
        adService.showAd()
        errorLabel.isVisible = false
    }

    /**
     * Must run once before the dialog is shown, because each call appends the two rows to
     * contentTable again and replaces the manager's listener.
     */
    fun setup() {
        messageLabel.setWrap(true)
        messageLabel.setAlignment(Align.center)
        contentTable.add(messageLabel).width(contentTable.width).padBottom(UiScale.scaleY(25f))
        messageLabel.pack()
        contentTable.row()
        contentTable.add(errorLabel).width(contentTable.width)
        adService.loadAd()
        errorLabel.isVisible = false
        confirmButton.setText(loadingText)
        confirmButton.setDisabled(true)
        GameApp.adManager.setAdListener(object : AdListener {
            override fun onAdReadyChanged(ready: Boolean) {
                if (ready) {
                    confirmButton.setText(confirmText)
                    confirmButton.setDisabled(false)
                    errorLabel.isVisible = false
                } else {
                    confirmButton.setText(loadingText)
                    confirmButton.setDisabled(true)
                }
            }

            override fun onAdLoaded() {
                confirmButton.setText(confirmText)
                confirmButton.setDisabled(false)
            }

            // A failure leaves the button enabled, so pressing it goes through onConfirm, which
            // calls showAd.
            override fun onAdFailed() {
                confirmButton.setText(tryAgainText)
                confirmButton.setDisabled(false)
                errorLabel.isVisible = true
            }

            override fun onAdRewarded() {
                // runs on the render thread, the callback may come from another thread
                Gdx.app.postRunnable { activateBonus() }
            }

            private fun activateBonus() {
                ServerConnection.getInstance().activateAdBonus()
                fadeOutAndHide(this@AdDialog)
            }
        })
    }
}
