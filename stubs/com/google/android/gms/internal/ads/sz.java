// Stand-in for an obfuscated AdMob SDK internal: a named flag with its default value (read through
// t0.y_2.c().b(flag)).
package com.google.android.gms.internal.ads;

public final class sz {
    final String name;
    final Object defaultValue;

    sz(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object value() {
        return defaultValue;
    }
}
