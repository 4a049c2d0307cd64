/*
 * Factory whose a() builds a fresh s61 on every call. It reads one value from each of five h74
 * suppliers and feeds them, plus three newly created objects, into the builder returned by the
 * first value's j(). It passes the built result to c74.b before returning it.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements u64 {
    private final h74 a;
    private final h74 b;
    private final h74 c;
    private final h74 d;
    private final h74 e;

    public ll1(h74 configSupplier, h74 tokenSupplier, h74 signalSupplier, h74 dataSupplier, h74 adFormatSupplier) {
        this.a = configSupplier;
        this.b = tokenSupplier;
        this.c = signalSupplier;
        this.d = dataSupplier;
        this.e = adFormatSupplier;
    }

    @Override // com.google.android.gms.internal.ads.u64
    public final Object a() {
        kv0 config = (kv0) this.a.a();
        // Suppliers b to e are cast to concrete classes, so constructing this with other h74 types
        // fails with ClassCastException here.
        z91 token = ((ha1) this.b).b();
        ig1 signal = ((ch1) this.c).b();
        al1 data = ((cl1) this.d).b();
        hd1 adFormat = ((k41) this.e).a();
        i51 builder = config.j();
        builder.s(token.g());
        builder.o(signal);
        builder.h(data);
        builder.t(new ic2(null));
        builder.k(new h61(adFormat, null));
        builder.e(new i41(null));
        s61 result = builder.f().c();
        c74.b(result);
        return result;
    }
}
