/*
 * Drives the real launcher under Robolectric and checks the order of AdListener events as an ad is
 * loaded and shown. loadAd is called from a separate thread and the main looper is drained
 * afterwards, so work posted to the UI thread has run before the next step. showAd is then called
 * on the test thread and the looper is drained again.
 */
package com.obdafen.pionline.android

import android.os.Looper
import app.core.AdListener
import app.core.GameApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** On Android, the game's ad calls reach the ad SDK (stand-in) on the UI thread, the reward reaches the AdListener. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class AndroidAdsTest {

    @Test
    fun rewardReachesTheGamesAdListener() {
        startLauncher()
        val events = mutableListOf<String>()
        GameApp.adManager.setAdListener(object : AdListener {
            override fun onAdReadyChanged(ready: Boolean) { events.add("not ready") }
            override fun onAdLoaded() { events.add("loaded") }
            override fun onAdFailed() { events.add("failed") }
            override fun onAdRewarded() { events.add("reward") }
        })

        // Called from the game's render thread on a device.
        val gameThread = Thread {
            GameApp.adManager.loadAd()
        }
        gameThread.start()
        // join makes sure loadAd has returned before the main looper is drained.
        gameThread.join()
        shadowOf(Looper.getMainLooper()).idle()
        GameApp.adManager.showAd()
        shadowOf(Looper.getMainLooper()).idle()

        // After a reward the next ad loads.
        assertEquals(listOf("loaded", "reward", "loaded"), events)
    }
}
