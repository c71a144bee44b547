package app.iterables;

import java.util.Iterator;

/**
 * A source that hands out a fresh iterator over its elements on every call.
 */
public interface IteratorSource<T> {
    Iterator<T> iterator();
}
