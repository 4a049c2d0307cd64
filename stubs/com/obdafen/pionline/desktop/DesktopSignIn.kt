// Desktop stand-in for the Google sign-in that AndroidLauncher runs through Play services. It signs
// in with the account key given by a setting (the launcher reads it); without one, sign-in fails.
// The calls keep Listener2's meaning as AndroidLauncher implements it: stop() starts the sign-in,
// start() signs out, and the result goes to the callback given to setCallback.
package com.obdafen.pionline.desktop

import callbacks.Authorization
import callbacks.ResultCallback
import com.badlogic.gdx.Gdx

class DesktopSignIn(private val configuredAccount: String?) : Authorization {
    private var resultCallback: ResultCallback? = null
    private var signedInAccount: String? = null

    override fun setCallback(r: ResultCallback) {
        resultCallback = r
    }

    override fun stop() {
        // Signing in picks the configured account, as an account chooser with one account would.
        val account = signedInAccount ?: configuredAccount?.takeIf { it.isNotEmpty() }
        signedInAccount = account
        // As on Android, a result with no callback set is dropped. The answer comes later, like
        // the result of the sign-in activity.
        val callback = resultCallback ?: return
        Gdx.app.postRunnable { callback.onResult(account != null, account) }
    }

    override fun start() {
        signedInAccount = null
    }
}
