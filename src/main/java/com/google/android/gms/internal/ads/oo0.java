/*
 * Runnable that hands its two stored strings to the object vo0.I returns for the owner, and does
 * nothing when that is null.
 */
package com.google.android.gms.internal.ads;

final class oo0 implements Runnable {
    final vo0 c;
    final String a;
    final String b;

    oo0(vo0 owner, String uuid, String value) {
        this.c = owner;
        this.a = uuid;
        this.b = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (vo0.I(this.c) != null) {
            vo0.I(this.c).s(this.a, this.b);
        }
    }
}
