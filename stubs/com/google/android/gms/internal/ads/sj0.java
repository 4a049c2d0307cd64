// Stand-in for an obfuscated AdMob SDK internal: the rewarded-interstitial loader that the project's
// rewarded.RewardedLoadTask runs. d(request, listener) loads through the stand-in RewardedAd.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class sj0 {
    private final Context context;
    private final String adUnitId;

    public sj0(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void d(AdRequest request, RewardedAdLoadCallback listener) {
        RewardedAd.load(context, adUnitId, request, listener);
    }
}
