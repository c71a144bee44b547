package n3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.ads.sz;

/**
 * Stand-in for the ads SDK's flag registry: a flag's stored value, else its default.
 */
public final class s_2 {

    private static final s_2 INSTANCE = new s_2();

    private volatile Map<String, ?> stored = Collections.emptyMap();

    private s_2() {
    }

    public static s_2 c() {
        return INSTANCE;
    }

    /** Keeps the stored flag values, by flag key. */
    public void a(Map<String, ?> values) {
        stored = new HashMap<>(values);
    }

    /** The value of the flag (an {@link sz}). */
    public Object b(Object flag) {
        sz known = (sz) flag;
        Object value = stored.get(known.key);
        return value != null ? value : known.fallback;
    }
}
