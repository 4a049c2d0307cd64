// Stand-in for an obfuscated AdMob SDK internal: q() gives the SDK's service holder (h() = stored
// settings, t(e, where) = report a caught exception to the Android log); p() gives the receiver of
// forwarded ad parameters (w(bundle) keeps the last bundle).
package s0;

import android.os.Bundle;
import android.util.Log;

import v0.t1_2;

public final class t_2 {
    private static final t_2 INSTANCE = new t_2();
    private static final Forwarder FORWARDER = new Forwarder();

    private final t1_2 settings = new t1_2();

    public static t_2 q() {
        return INSTANCE;
    }

    public static Forwarder p() {
        return FORWARDER;
    }

    public t1_2 h() {
        return settings;
    }

    public void t(Throwable exception, String where) {
        Log.w("Ads", where, exception);
    }

    public static final class Forwarder {
        private Bundle parameters;

        public void w(Bundle parameters) {
            this.parameters = parameters;
        }
    }
}
