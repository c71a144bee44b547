/*
 * Checks IntSparseMap, a map keyed by int that keeps its keys in ascending order. Put and append
 * both insert in sorted place, and a repeated key replaces its value. Lookups by index follow key
 * order, and a clone keeps its entries when the source is changed or cleared.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IntSparseMapTest {

    @Test
    public void putAndAppendKeepKeysSortedAndUnique() {
        IntSparseMap<String> map = new IntSparseMap<>( 0 );
        map.append( 5, "five" );
        // Key 2 is appended after the larger key 5 but still ends up first, as keyAt(0) shows
        // below.
        map.append( 2, "two" );
        map.put( 9, "nine" );
        // Key 5 is already present, so the size stays 3 and only its value changes to FIVE.
        map.put( 5, "FIVE" );

        assertEquals( 3, map.size() );
        assertEquals( 2, map.keyAt( 0 ) );
        assertEquals( 5, map.keyAt( 1 ) );
        assertEquals( "nine", map.valueAt( 2 ) );
        assertEquals( "FIVE", map.get( 5 ) );
        assertNull( map.get( 7 ) );
        assertEquals( "none", map.get( 7, "none" ) );
        assertEquals( "{2=two, 5=FIVE, 9=nine}", map.toString() );
    }

    @Test
    public void growsAndCloneKeepsItsOwnEntries() {
        IntSparseMap<Integer> map = new IntSparseMap<>( 1 );
        // Keys go in from 40 down to 1, so each put lands before every existing key. The copy must
        // still end with key 40 at index 39, holding 40 * 40 = 1600.
        for ( int key = 40; key > 0; key-- ) {
            map.put( key, key * key );
        }
        IntSparseMap<Integer> copy = map.clone();
        map.put( 1, -1 );
        map.clear();

        assertEquals( 0, map.size() );
        assertEquals( "{}", map.toString() );
        assertEquals( 40, copy.size() );
        assertEquals( Integer.valueOf( 1 ), copy.get( 1 ) );
        assertEquals( 40, copy.keyAt( 39 ) );
        assertEquals( Integer.valueOf( 1600 ), copy.valueAt( 39 ) );
    }
}
