package g3;

/**
 * Stand-in for an obfuscated ads SDK type: the kind of ad a load is for (callers only pass it on).
 */
public final class b_2 {
}
