package app.markers;

/**
 * Marks a read-only iterable view over another source.
 */
public interface IterableMarker {
}
