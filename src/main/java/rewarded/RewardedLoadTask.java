/*
 * Runnable holding a context, ad unit id, request and listener fixed at construction. run builds
 * an sj0 from the context and ad unit id, then calls d with the request's toRequestData result and
 * the listener.
 */
package rewarded;

import android.content.Context;

import com.google.android.gms.internal.ads.qg0;
import com.google.android.gms.internal.ads.sj0;

import ads.AdLoadRequest;

public final class RewardedLoadTask implements Runnable {
    public final AdLoadRequest loader;
    public final RewardedListener listener;
    public final String adUnitId;
    public final Context context;

    public RewardedLoadTask(Context context, String adUnitId, AdLoadRequest request,
                         RewardedListener rewardedListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.loader = request;
        this.listener = rewardedListener;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdLoadRequest request = this.loader;
        RewardedListener rewardedListener = this.listener;

        try {
            new sj0(context, adUnitId).d(request.toRequestData(), rewardedListener);
        } catch (IllegalStateException e) {
            qg0.c(context).a(e, "RewardedInterstitialAd.load");
        }
    }
}
