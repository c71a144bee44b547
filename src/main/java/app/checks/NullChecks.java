package app.checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Argument checks for parameters that must not be null.
 */
public final class NullChecks {

    private NullChecks() {
    }

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void requireNonNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
