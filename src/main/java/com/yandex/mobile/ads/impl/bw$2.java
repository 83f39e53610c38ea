package com.yandex.mobile.ads.impl;

final class bw$2 implements bs.a {

    final bw owner;

    bw$2(bw bw)
    {
        owner = bw;
    }

    // Parses the value and caps it at the configured upper bound.
    @Override
    public final Object a(String s)
    {
        // Math.min leaves smaller values unchanged; the result is autoboxed to satisfy Object.
        return Math.min(dr.b(s), w.a_4.intValue());
    }
}
