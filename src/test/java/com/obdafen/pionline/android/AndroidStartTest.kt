/*
 * startLauncher is shared by the Android tests: it sets the secret property and runs
 * AndroidLauncher through Robolectric's setup. The test then checks what onCreate wired into
 * GameApp and libGDX. It drains the main looper so that the ad initialisation, logged through
 * AndroidLogger, shows up in ShadowLog.
 */
package com.obdafen.pionline.android

import android.os.Looper
import app.core.GameApp
import com.badlogic.gdx.Gdx
import com.obdafen.pionline.common.utils.logging.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.Config
import platform.AndroidLogger
import platform.PurchaseHelper

/**
 * Builds the real AndroidLauncher and runs it to resumed. The test classes use ShadowAndroidGraphics,
 * the stand-in for the device's OpenGL ES 2.0 check.
 */
internal fun startLauncher(): AndroidLauncher {
    // The setting the stand-in secrets library answers with.
    System.setProperty("game.secret", "android-start-secret")
    // setup() drives the activity through create, start, postCreate, resume and visible, so the
    // launcher returned is resumed.
    return Robolectric.buildActivity(AndroidLauncher::class.java).setup().get()
}

/** onCreate sets the logger, builds the services and hands the GameApp to libGDX. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class AndroidStartTest {

    @Test
    fun onCreateBuildsTheGameAndHandsItToLibgdx() {
        val launcher = startLauncher()

        assertTrue(Log.logger is AndroidLogger)
        assertEquals("0.41.555", GameApp.VERSION)
        assertSame(launcher, GameApp.authorization)
        assertEquals("android-start-secret", GameApp.secret)
        assertTrue(GameApp.view is PurchaseHelper)
        // The ad manager is checked through its enclosing class, since it is a nested or anonymous
        // class of AndroidLauncher rather than a named type.
        assertTrue(GameApp.adManager.javaClass.enclosingClass == AndroidLauncher::class.java)
        assertSame(launcher, Gdx.app)
        // The ads were attached: the SDK's start is reported through the AndroidLogger.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("RewardedAdManager").any { it.msg.startsWith("initialize:") })
    }
}
