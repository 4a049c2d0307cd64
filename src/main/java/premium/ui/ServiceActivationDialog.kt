/*
 * Message dialog shown after a purchase, with its text taken from the dictionary for the service.
 * For RELOGIN services the buttons read Relogin and Later, and confirming closes the server
 * connection. NOTHING services only show Done.
 */
package premium.ui

import com.obdafen.pionline.common.premium.ActivationAction
import com.obdafen.pionline.common.premium.PremiumService
import app.core.GameApp
import hud.MessageDialog
import network.ServerStateUpdater

class ServiceActivationDialog(
        private val service: PremiumService
) : MessageDialog(
        GameApp.dictionary.premiumServiceMessage(service),
        "Done",
        checkReloginRequired(service)
) {

    companion object {

        /**
         * The when has no else branch, so it must cover every ActivationAction; a new action will
         * not compile until it is handled here.
         */
        private fun checkReloginRequired(service: PremiumService): Boolean {
            return when (service.activationAction) {
                ActivationAction.NOTHING -> false
                ActivationAction.RELOGIN -> true
            }
        }
    }

    init {
        if (service.activationAction == ActivationAction.RELOGIN) {
            confirmButton.setText("Relogin")
            cancelButton.setText("Later")
        }
    }

    override fun onConfirm() {
        // The parent's confirm handling runs first, and only then does the connection close for
        // RELOGIN.
        super.onConfirm()

        when (service.activationAction) {
            ActivationAction.RELOGIN -> ServerStateUpdater.getInstance().getConnection().close()
            else -> {}
        }
    }
}
