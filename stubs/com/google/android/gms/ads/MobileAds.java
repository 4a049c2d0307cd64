// Stand-in for AdMob's MobileAds: initialize(..) reports completion later on the main thread, as the
// SDK does. The stand-in ad network needs no set-up, so every adapter reports ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Unlike the SDK, nothing is set up here and the context goes unused.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
