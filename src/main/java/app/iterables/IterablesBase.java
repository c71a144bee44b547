/*
 * Wraps an IteratorSource in an Iterable so it can drive for-each loops; sequenceAsIterable
 * rejects a null source before wrapping it.
 */
package app.iterables;

import java.util.Iterator;

import app.checks.NullChecks;
import app.markers.IterableMarker;

class IterablesBase extends IterablesCore {
    public static <T> Iterable<T> sequenceAsIterable(final IteratorSource<? extends T> asIterable) {
        NullChecks.requireNonNullParameter(asIterable, "$this$asIterable");
        return new SequenceIterable<>(asIterable);
    }

    /** Exposes the source as an {@link Iterable} so it can be used in for-each loops. */
    public static final class SequenceIterable<T> implements Iterable<T>, IterableMarker {
        final IteratorSource<? extends T> sequence;

        public SequenceIterable(IteratorSource<? extends T> sequence) {
            this.sequence = sequence;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Iterator<T> iterator() {
            // Each call asks the source for a new iterator; the unchecked cast only narrows the
            // wildcard element type to T.
            return (Iterator<T>) this.sequence.iterator();
        }
    }
}
