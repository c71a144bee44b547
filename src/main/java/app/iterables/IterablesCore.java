package app.iterables;

/**
 * Base of the iterables helpers; it holds no members of its own.
 */
class IterablesCore {
}
