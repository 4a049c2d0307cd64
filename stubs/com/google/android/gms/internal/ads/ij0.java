// Stand-in for an obfuscated AdMob SDK internal: the rewarded-ad loader that RewardedAd.load runs
// (project's app.rewarded.RewardedAdLoader). e(request, callback) loads through the stand-in
// RewardedAd.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class ij0 {
    private final Context context;
    private final String adUnitId;

    public ij0(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void e(AdRequest request, RewardedAdLoadCallback callback) {
        RewardedAd.load(context, adUnitId, request, callback);
    }
}
