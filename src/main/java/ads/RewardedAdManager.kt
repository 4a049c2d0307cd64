package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.obdafen.pionline.common.utils.logging.logDebug
import com.obdafen.pionline.common.utils.logging.logError
import com.obdafen.pionline.common.utils.logging.logWarning
import app.core.AdListener

/**
 * Manages the loading and showing of rewarded ads, providing callbacks for
 * various ad lifecycle events.
 */
class RewardedAdManager : FullScreenContentCallback() {
    /**
     * Set only in onAdLoaded. Cleared after the reward callback, after a failed show, and after a
     * failed load.
     */
    private var rewardedAd: RewardedAd? = null
    var callback: AdListener? = null

    /** The launcher's name for setting callback. */
    fun setAdListener(listener: AdListener) {
        callback = listener
    }

    /** The launcher's name for initialize: it starts the SDK with the activity. */
    fun attach(activity: Activity) = initialize(activity)

    /**
     * Initializes the Google Mobile Ads SDK.
     *
     * @param context The context used to initialize the SDK.
     */
    fun initialize(context: Context) {
        // Completion is only logged; loadAd does not wait for it.
        MobileAds.initialize(context) { initializationStatus ->
            logDebug(
                tag = this,
                functionName = "initialize",
                message = "Ad initialized with status: $initializationStatus"
            )
        }
    }

    /**
     * Loads a rewarded ad into memory.
     *
     * @param context The context used to load the ad.
     */
    fun loadAd(context: Context) {
        val adRequest = AdRequest.Builder().build()

        // Loading is asynchronous: rewardedAd stays null until onAdLoaded runs, so an immediate
        // showAd call warns and starts another load.
        RewardedAd.load(
            context,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    logError(
                        tag = this,
                        functionName = "loadAd",
                        message = "Ad failed to load: $adError"
                    )
                    callback?.onAdFailed()
                    this@RewardedAdManager.rewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    logDebug(tag = this, functionName = "loadAd", message = "Ad loaded.")
                    // Registered before the ad is stored, so the overrides below receive this ad's
                    // full-screen events.
                    rewardedAd.setFullScreenContentCallback(this@RewardedAdManager)
                    callback?.onAdLoaded()
                    this@RewardedAdManager.rewardedAd = rewardedAd
                }
            }
        )
    }

    /**
     * Shows the loaded rewarded ad to the user.
     *
     * @param activity The activity used to show the ad.
     */
    fun showAd(activity: Activity) {
        if (rewardedAd != null) {
            // rewardedAd is a mutable property, so Kotlin cannot smart-cast it after the null
            // check.
            rewardedAd!!.show(activity) { rewardItem ->
                logDebug(
                    tag = this,
                    functionName = "showAd",
                    message = "Ad was shown to user. " + "amount:${rewardItem.amount} type:${rewardItem.type}"
                )
                callback?.onAdRewarded()

                // Clear the shown ad so that a new one is loaded.
                rewardedAd = null

                // Load a new ad after the current one is shown.
                loadAd(activity)
            }
        } else {
            logWarning(
                tag = this,
                functionName = "showAd",
                message = "Ad is not yet ready."
            )
            callback?.onAdReadyChanged(false)

            // Nothing is shown on this call; a later showAd can use the ad once it has loaded.
            loadAd(activity)
        }
    }

    /**
     * The overrides below run only for ads registered in onAdLoaded.
     */
    override fun onAdClicked() {
        logDebug(
            tag = this,
            functionName = "onAdClicked",
            message = "Ad was clicked."
        )
    }

    override fun onAdDismissedFullScreenContent() {
        logDebug(
            tag = this,
            functionName = "onAdDismissedFullScreenContent",
            message = "Ad dismissed fullscreen content.")
    }

    /**
     * The failed ad is dropped without reloading; the next showAd call starts a new load.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        logError(
            tag = this,
            functionName = "onAdFailedToShowFullScreenContent",
            message = "Ad failed to show fullscreen content. $adError"
        )
        callback?.onAdFailed()

        // Clear the ad that failed to show.
        rewardedAd = null
    }

    override fun onAdImpression() {
        logDebug(
            tag = this,
            functionName = "onAdImpression",
            message = "Ad recorded an impression."
        )
    }

    override fun onAdShowedFullScreenContent() {
        logDebug(
            tag = this,
            functionName = "onAdShowedFullScreenContent",
            message = "Ad showed fullscreen content."
        )
    }
}
