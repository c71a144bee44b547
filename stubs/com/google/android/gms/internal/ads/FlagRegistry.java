package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ads SDK's flag registry: a flag's stored value, else its default.
 */
public final class FlagRegistry {

    private static final FlagRegistry INSTANCE = new FlagRegistry();

    private volatile Map<String, ?> stored = Collections.emptyMap();

    private FlagRegistry() {
    }

    public static FlagRegistry getInstance() {
        return INSTANCE;
    }

    /** Keeps the stored flag values, by flag key. */
    public void storeValues(Map<String, ?> values) {
        stored = new HashMap<>(values);
    }

    /** The value of the flag (a {@link Flag}). */
    public Object getValue(Object flag) {
        Flag known = (Flag) flag;
        Object value = stored.get(known.key);
        return value != null ? value : known.fallback;
    }
}
