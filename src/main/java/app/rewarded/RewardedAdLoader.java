/*
 * Stores a context, ad unit id, load request and callback at construction, so that a later run(),
 * on whatever thread executes it, can start the load with them.
 */
package app.rewarded;

import android.content.Context;

import com.google.android.gms.internal.ads.ij0;
import com.google.android.gms.internal.ads.qg0;

import loading.LoadRequest;

public final class RewardedAdLoader implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final LoadRequest     request;
    public final LoadCallback  callback;

    public RewardedAdLoader(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback=callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        LoadRequest request = this.request;
        LoadCallback callback=this.callback;

        try {
            // request.build() runs here, when run() is called, not in the constructor; its result
            // and the callback go to a new object built from the context and ad unit id.
            new ij0(context, adUnitId).e(request.build(), callback);
        } catch (IllegalStateException e) {
            // An IllegalStateException from this step is passed with a fixed label to an object
            // obtained from the context, so run() returns normally instead of throwing it.
            qg0.c(context).a(e, "RewardedAd.load");
        }
    }


}
