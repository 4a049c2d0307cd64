// Stand-ins for obfuscated AdMob SDK internals used by the project's l11, ll1 and oo0 (no caller in
// the tree). Only the members they call, package-private as the SDK's: b11 (a parameter handler),
// b00 (the flags l11 reads, all off by default), y63/z63 (measurement consent resets; nothing is
// stored here, so there is nothing to reset), u64/h74 (providers), the providers and parts ll1 wires
// together (kv0, ha1, z91, ch1, ig1, cl1, al1, k41, hd1, ic2, h61, i41), i51 (the builder that
// collects them) and s61 (what it builds), c74 (the null check on a provided value), and vo0 (owner
// of the listener that oo0 calls).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

interface b11 {
    void a(Map map);
}

final class b00 {
    static final sz x2 = new sz("x2", Boolean.FALSE);
    static final sz y2 = new sz("y2", Boolean.FALSE);
    static final sz A2 = new sz("A2", Boolean.FALSE);
    static final sz B2 = new sz("B2", Boolean.FALSE);
    static final sz r0 = new sz("r0", Boolean.FALSE);
    static final sz y5 = new sz("y5", Boolean.FALSE);
    static final sz m0 = new sz("m0", Boolean.FALSE);
}

final class y63 {
    static y63 f(Context context) {
        return new y63();
    }

    void h() throws IOException {
    }
}

final class z63 {
    static z63 f(Context context) {
        return new z63();
    }

    void h() throws IOException {
    }

    void i() throws IOException {
    }

    void j() throws IOException {
    }
}

interface u64 {
    Object a();
}

interface h74 {
    Object a();
}

final class kv0 {
    i51 j() {
        return new i51();
    }
}

final class z91 {
    private final Object token;

    z91(Object token) {
        this.token = token;
    }

    Object g() {
        return token;
    }
}

final class ig1 {
}

final class al1 {
}

final class hd1 {
}

class ha1 implements h74 {
    private final z91 value;

    ha1(z91 value) {
        this.value = value;
    }

    z91 b() {
        return value;
    }

    @Override
    public Object a() {
        return b();
    }
}

class ch1 implements h74 {
    private final ig1 value;

    ch1(ig1 value) {
        this.value = value;
    }

    ig1 b() {
        return value;
    }

    @Override
    public Object a() {
        return b();
    }
}

class cl1 implements h74 {
    private final al1 value;

    cl1(al1 value) {
        this.value = value;
    }

    al1 b() {
        return value;
    }

    @Override
    public Object a() {
        return b();
    }
}

class k41 implements h74 {
    private final hd1 value;

    k41(hd1 value) {
        this.value = value;
    }

    @Override
    public hd1 a() {
        return value;
    }
}

final class ic2 {
    final Object value;

    ic2(Object value) {
        this.value = value;
    }
}

final class h61 {
    final hd1 adFormat;
    final Object value;

    h61(hd1 adFormat, Object value) {
        this.adFormat = adFormat;
        this.value = value;
    }
}

final class i41 {
    final Object value;

    i41(Object value) {
        this.value = value;
    }
}

final class s61 {
    final Object token;
    final ig1 signal;
    final al1 data;
    final ic2 c;
    final h61 adFormat;
    final i41 e;

    s61(Object token, ig1 signal, al1 data, ic2 c, h61 adFormat, i41 e) {
        this.token = token;
        this.signal = signal;
        this.data = data;
        this.c = c;
        this.adFormat = adFormat;
        this.e = e;
    }
}

final class i51 {
    private Object token;
    private ig1 signal;
    private al1 data;
    private ic2 c;
    private h61 adFormat;
    private i41 e;

    void s(Object token) {
        this.token = token;
    }

    void o(ig1 signal) {
        this.signal = signal;
    }

    void h(al1 data) {
        this.data = data;
    }

    void t(ic2 c) {
        this.c = c;
    }

    void k(h61 adFormat) {
        this.adFormat = adFormat;
    }

    void e(i41 e) {
        this.e = e;
    }

    Built f() {
        return new Built();
    }

    final class Built {
        s61 c() {
            return new s61(token, signal, data, c, adFormat, e);
        }
    }
}

final class c74 {
    static <T> T b(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}

class vo0 {
    interface a {
        void s(String uuid, String value);
    }

    private a listener;

    static a I(vo0 owner) {
        return owner.listener;
    }
}
