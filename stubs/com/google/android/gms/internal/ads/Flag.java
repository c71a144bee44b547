package com.google.android.gms.internal.ads;

/**
 * Stand-in for an obfuscated ads SDK flag: a key and its default value, read through FlagRegistry.
 */
public final class Flag {

    /** Whether a load may leave the calling thread. */
    public static final Flag ALLOW_OFF_THREAD_LOAD = new Flag("h", Boolean.FALSE);

    public final String key;
    public final Object fallback;

    public Flag(String key, Object fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    public Object getValue() {
        return FlagRegistry.getInstance().getValue(this);
    }
}
