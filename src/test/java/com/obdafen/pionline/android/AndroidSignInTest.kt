/*
 * Checks the launcher's sign-in flow and its error dialog under Robolectric. signIn starts login,
 * takes the activity the launcher started for result, builds that SignInHubActivity from the same
 * intent and feeds its result back to the launcher. The main test registers one requestKey
 * callback and signs in with an account set. It then signs out, signs in with none, and expects
 * one answer per sign-in. Finally it counts shown dialogs around two further calls, dismissing the
 * first dialog in between.
 */
package com.obdafen.pionline.android

import android.os.Looper
import app.core.GameApp
import callbacks.requestKey
import callbacks.signOut
import callbacks.startLogin
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Sign-in for result 7, revoking on "Change account", one error dialog until dismissed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class AndroidSignInTest {

    private fun signIn(launcher: AndroidLauncher) {
        GameApp.authorization.startLogin()
        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        // Robolectric does not run the started activity by itself; building the hub from the
        // captured intent supplies the result code and data handed back through receiveResult.
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, started.intent).create().get()
        shadowOf(launcher).receiveResult(started.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
    }

    @Test
    fun signInAnswersTheGameAndFailuresShowOneDialog() {
        // Play services can't connect (error 16) and offer no resolution: onResume's connect fails.
        System.setProperty("game.playServicesError", "16")
        val launcher = startLauncher()
        shadowOf(Looper.getMainLooper()).idle()
        val results = mutableListOf<Pair<Boolean, String?>>()
        GameApp.authorization.requestKey { signed, key -> results.add(signed to key) }

        // The property decides the outcome of the next signIn: set here, it gives true with that
        // key; cleared below, it gives false and a null key.
        System.setProperty("game.account", "player-one")
        signIn(launcher)
        GameApp.authorization.signOut()
        System.clearProperty("game.account")
        signIn(launcher)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true to "player-one", false to null), results)
        assertTrue(ShadowLog.getLogsForTag("AndroidLauncher").any { it.msg == "access revoked" })

        // One error dialog for the failed connect, none for a second failure until it is dismissed.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        launcher.K(n1.b_2(16, null))
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        launcher.K(n1.b_2(16, null))
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }
}
