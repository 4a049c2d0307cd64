// Desktop stand-in for the rewarded-ad backend (AdMob through ads.RewardedAdManager on Android).
// There is no ad to show: a load always succeeds and showing a loaded ad earns the reward at once.
// It answers through the AdListener with the calls RewardedAdManager makes for the same events,
// always later on the render thread, as the SDK answers asynchronously.
package com.obdafen.pionline.desktop

import app.core.AdListener
import app.core.AdManager
import com.badlogic.gdx.Gdx

class DesktopAdManager : AdManager {
    private var listener: AdListener? = null
    private var adLoaded = false

    override fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    override fun loadAd() {
        Gdx.app.postRunnable {
            adLoaded = true
            listener?.onAdLoaded()
        }
    }

    override fun showAd() {
        if (adLoaded) {
            // The shown ad is used up; a new one is loaded after the reward.
            adLoaded = false
            Gdx.app.postRunnable { listener?.onAdRewarded() }
        } else {
            Gdx.app.postRunnable { listener?.onAdReadyChanged(false) }
        }
        loadAd()
    }
}
