// Stand-in for an obfuscated AdMob SDK internal: c(context) gives the SDK's crash reporter, a(e, where)
// reports an exception caught in an SDK call. Reports go to the Android log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class qg0 {
    private static final qg0 INSTANCE = new qg0();

    public static qg0 c(Context context) {
        return INSTANCE;
    }

    public void a(Throwable exception, String where) {
        Log.w("Ads", where, exception);
    }
}
