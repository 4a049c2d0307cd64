/*
 * Consumes a map of string parameters. An optional "gad_idless" entry is removed and parsed as a
 * boolean. Behind config flags, that value triggers calls on y63 and z63, is stored through field
 * b, and may cause "OfflineUpload.db" to be deleted. The remaining entries are then copied into a
 * Bundle, which is passed to s0.t_2.p().w only when one more flag is on.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class l11 implements b11 {
    private final Context a;
    private final v0.t1_2 b = s0.t_2.q().h();

    public l11(Context context) {
        this.a = context;
    }

    @Override // com.google.android.gms.internal.ads.b11
    public final void a(Map map) {
        // An empty map returns at once, so nothing is stored and no Bundle is built or forwarded.
        if (map.isEmpty()) {
            return;
        }
        String str = (String) map.get("gad_idless");
        if (str != null) {
            // parseBoolean gives true only for "true" in any letter case; any other text,
            // including an empty value, gives false, which skips the reset calls.
            boolean idless = Boolean.parseBoolean(str);
            map.remove("gad_idless");
            if (idless) {
                try {
                    sz measurementResetFlag = b00.x2;
                    if (((Boolean) t0.y_2.c().b(measurementResetFlag)).booleanValue()) {
                        y63.f(this.a).h();
                    }
                    sz consentResetFlag = b00.y2;
                    if (((Boolean) t0.y_2.c().b(consentResetFlag)).booleanValue()) {
                        z63.f(this.a).h();
                        sz consentFollowUpFlag = b00.A2;
                        if (((Boolean) t0.y_2.c().b(consentFollowUpFlag)).booleanValue()) {
                            z63.f(this.a).i();
                        }
                        sz consentFinalFlag = b00.B2;
                        if (((Boolean) t0.y_2.c().b(consentFinalFlag)).booleanValue()) {
                            z63.f(this.a).j();
                        }
                    }
                } catch (IOException e) {
                    // An IOException from any call in the try block is reported and swallowed, so
                    // the storing and forwarding below still run.
                    s0.t_2.q().t(e, "SetAppMeasurementConsentConfig.run");
                }
            }
            sz idlessFlag = b00.r0;
            if (((Boolean) t0.y_2.c().b(idlessFlag)).booleanValue()) {
                this.b.u(idless);
                sz deleteOfflineFlag = b00.y5;
                if (((Boolean) t0.y_2.c().b(deleteOfflineFlag)).booleanValue() && idless) {
                    this.a.deleteDatabase("OfflineUpload.db");
                }
            }
        }
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Keys and values are cast to String, so a map holding any other type fails here with
            // ClassCastException.
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        sz forwardParamsFlag = b00.m0;
        if (((Boolean) t0.y_2.c().b(forwardParamsFlag)).booleanValue()) {
            s0.t_2.p().w(bundle);
        }
    }
}
