package com.google.android.gms.internal.ads;

import n3.s_2;

/**
 * Stand-in for an obfuscated ads SDK flag: a key and its default value, read through n3.s_2.
 */
public final class sz {

    /** Whether a load may leave the calling thread. */
    public static final sz h = new sz("h", Boolean.FALSE);

    public final String key;
    public final Object fallback;

    public sz(String key, Object fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    public Object e() {
        return s_2.c().b(this);
    }
}
