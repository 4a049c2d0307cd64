// Stand-in for AdMob's RewardedAd. There is no ad network: a load is filled with a stand-in ad
// later on the main thread, unless the ad unit id is empty (then it fails as an invalid request).
// Showing plays the ad at once: shown, impression, reward earned (1 "reward"), dismissed, each
// through the same callbacks as the SDK and later on the main thread. An ad shows only once; a
// second show fails through onAdFailedToShowFullScreenContent.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final String DOMAIN = "com.google.android.gms.ads";

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected RewardedAd() {
    }

    /**
     * The context and request go unused, and a null id fails through the callback, whereas the SDK
     * throws on a null id.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            mainThread.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id.", DOMAIN)));
            return;
        }
        mainThread.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * The activity goes unused and nothing is displayed: every event from shown to dismissed runs
     * in one main-thread task.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) {
                mainThread.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", DOMAIN)));
            }
            return;
        }
        shown = true;
        mainThread.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            rewardListener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
