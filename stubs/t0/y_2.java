// Stand-in for an obfuscated AdMob SDK internal: c() gives the flag store, b(flag) the flag's value
// (no server configuration here, so each flag has its default).
package t0;

import com.google.android.gms.internal.ads.sz;

public final class y_2 {
    private static final y_2 INSTANCE = new y_2();

    public static y_2 c() {
        return INSTANCE;
    }

    public Object b(sz flag) {
        return flag.value();
    }
}
