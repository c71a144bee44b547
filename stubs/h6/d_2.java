package h6;

import kotlin.collections.ArraysKt;

/**
 * Stand-in for an obfuscated kotlin-stdlib array helper (kotlin.collections.ArraysKt).
 */
public final class d_2 {

    private d_2() {
    }

    /** The only element of the array, or null if it holds none or more than one. */
    public static <T> T h(T[] array) {
        return ArraysKt.singleOrNull(array);
    }
}
