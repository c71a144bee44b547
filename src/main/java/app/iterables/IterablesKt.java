/*
 * Raw-typed entry point that forwards to IterablesBase.sequenceAsIterable unchanged.
 */
package app.iterables;

public final class IterablesKt extends IterablesBase {
    public static Iterable sequenceAsIterable(IteratorSource asIterable) {
        return IterablesBase.sequenceAsIterable(asIterable);
    }
}
