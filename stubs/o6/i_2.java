package o6;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the obfuscated kotlin.jvm.internal.Intrinsics checks.
 */
public final class i_2 {

    private i_2() {
    }

    /** Equality that accepts nulls. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws NullPointerException if the value of the named expression is null. */
    public static void c(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws NullPointerException if the named parameter is null. */
    public static void d(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }
}
