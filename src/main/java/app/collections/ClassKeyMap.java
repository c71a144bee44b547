package app.collections;

import java.util.HashMap;

/**
 * A plain map, used with classes as keys.
 */
public class ClassKeyMap<K, V> extends HashMap<K, V> {
}
