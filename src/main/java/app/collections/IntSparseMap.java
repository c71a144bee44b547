package app.collections;

/**
 * Description: A lightweight map to link integers to arbitrary objects.
 */

public class IntSparseMap<E> implements Cloneable
{

    //Symbol to delete objects.
    private static final Object DELETED_MARKER = new Object();

    //Number of stored objects.
    private int size;
    /**
     * True means some slots hold DELETED_MARKER; every index-based accessor runs gc() first so
     * that positions 0..size-1 hold only live entries.
     */
    private boolean needsGc = false;

    //Keys and values.
    private int[] keys;
    private Object[] values;

    public IntSparseMap() {
        this( 10 );
    }

    public IntSparseMap( int initialCapacity ) {
        // A zero capacity shares the empty arrays; the first append or put then reallocates,
        // because size 0 >= length 0.
        if ( initialCapacity == 0 ) {
            keys = ArrayUtils.EMPTY_INTS;
            values = ArrayUtils.EMPTY_OBJECTS;
        }
        else {
            //Round up capacity.
            int idealCapacity = ArrayUtils.idealIntArraySize( initialCapacity );

            keys = new int[idealCapacity];
            values = new Object[idealCapacity];
        }
    }

    private void gc() {
        //Clean values flagged for deletion.
        int count = size;
        int[] keys = this.keys;
        Object[] flags = values;

        //Index of objects to clean.
        int clean = 0;

        // Stable compaction: live entries keep their relative order, so keys stay sorted after the
        // markers are dropped.
        for ( int i = 0; i < count; ++i ) {
            Object val = flags[i];

            if ( val != IntSparseMap.DELETED_MARKER ) {

                //Don't copy if they're in the same place.
                if ( i != clean ) {
                    keys[clean] = keys[i];
                    flags[clean] = val;
                    // Clears the vacated slot so it no longer holds a reference to the moved
                    // value.
                    flags[i] = null;
                }

                //Increment clean index.
                ++clean;
            }
        }

        needsGc = false;
        //Resize.
        size = clean;
    }

    /**
     * Puts a key-value pair into our mapping. If the key is not greater than
     * the last stored key, this will go through put. Otherwise, this will be a
     * simple append.
     */
    public void append( int key, E val ) {
        int dataSize = size;

        // The fast path applies only to keys strictly above the last one; equal or smaller keys go
        // through put so keys stay sorted and unique.
        if ( dataSize != 0 && key <= keys[dataSize - 1] ) {
            put( key, val );
            return;
        }

        // Compaction may free room, which avoids growing the arrays.
        if ( needsGc && dataSize >= keys.length ) {
            gc();
        }

        // Read size again because gc() may have lowered it.
        int dataIndex = size;

        //Reallocate.
        if ( dataIndex >= keys.length ) {
            int idealSize = ArrayUtils.idealIntArraySize( dataIndex + 1 );

            int[] idxs = new int[idealSize];
            Object[] vals = new Object[idealSize];

            System.arraycopy( keys, 0, idxs, 0, keys.length );
            System.arraycopy( values, 0, vals, 0, values.length );

            keys = idxs;
            values = vals;
        }

        keys[dataIndex] = key;
        values[dataIndex] = val;

        ++dataIndex;

        //Resize.
        size = dataIndex;
    }

    /**
     * Removes all key-value pairs.
     */
    public void clear() {
        int count = size;
        Object[] flags = values;

        // Nulls the used slots so their values are no longer referenced; the capacity is kept.
        for ( int i = 0; i < count; ++i ) {
            flags[i] = null;
        }

        size = 0;
        needsGc = false;
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public IntSparseMap<E> clone() {
        try {
            IntSparseMap<E> clone = (IntSparseMap<E>)super.clone();
            // Array clones are shallow: the two maps get separate key and value arrays but share
            // the stored value objects.
            clone.keys = keys.clone();
            clone.values = values.clone();

            return clone;
        }
        catch ( CloneNotSupportedException ex ) { throw new AssertionError( ex ); }
    }

    public E get( int key ) {
        return get( key, null );
    }

    @SuppressWarnings( "unchecked" )
    public E get( int key, E valueIfKeyNotFound ) {
        // Searches only the first size entries, so stale keys past size are never matched.
        int idx = ArrayUtils.binarySearch( keys, size, key );

        // A slot holding the marker counts as absent; a stored null also gives the default.
        return idx >= 0 && values[idx] != DELETED_MARKER ?
            (E)values[idx] : valueIfKeyNotFound;
    }

    public int keyAt( int index ) {
        // The index must lie in 0..size()-1 and follows ascending key order.
        if ( needsGc ) {
            gc();
        }

        //Returns key at given index.
        return keys[index];
    }

    public void put( int key, E val ) {
        int idx = ArrayUtils.binarySearch( keys, size, key );

        if ( idx >= 0 ) {
            //Overwrite value.
            values[idx] = val;
        }
        else {
            // Turns the negative search result into the insertion point.
            idx = ~idx;

            // The insertion point lies between its neighbours' keys, so a marked slot there can
            // take the new key in place without shifting.
            if ( idx < size && values[idx] == DELETED_MARKER ) {
                keys[idx] = key;
                values[idx] = val;
                return;
            }

            // Compacting moves entries, so the insertion point has to be searched again.
            if ( needsGc && size >= keys.length ) {
                gc();

                //Re-calculate index.
                idx = ~ArrayUtils.binarySearch( keys, size, key );
            }

            int dataUsed = size;

            //Reallocate.
            if ( dataUsed >= keys.length ) {
                int idealSize = ArrayUtils.idealIntArraySize( dataUsed + 1 );

                int[] idxs = new int[idealSize];
                Object[] vals = new Object[idealSize];

                System.arraycopy( keys, 0, idxs, 0, keys.length );
                System.arraycopy( values, 0, vals, 0, values.length );

                keys = idxs;
                values = vals;
            }

            //Shift right where necessary.
            if ( size - idx != 0 ) {
                int tLength = size - idx;
                System.arraycopy( keys, idx, keys, idx + 1, tLength );
                System.arraycopy( values, idx, values, idx + 1, tLength );
            }

            keys[idx] = key;
            values[idx] = val;
            ++size;
        }
    }

    public int size() {
        if ( needsGc ) {
            gc();
        }

        //Returns the amount of key-value sets stored in mapping.
        return size;
    }

    @SuppressWarnings( "unchecked" )
    public E valueAt( int index ) {
        if ( needsGc ) {
            gc();
        }

        //Return value at given index.
        return (E)values[index];
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below reads only live entries.
        if ( size() <= 0 ) return "{}";

        //Prepare.
        StringBuilder buffer = new StringBuilder( size * 28 );

        //Start mapping.
        buffer.append( '{' );

        //Iterate through pairs.
        for ( int i = 0; i < size; ++i ) {
            if ( i > 0 ) buffer.append( ", " );

            //Append it to buffer.
            buffer.append( keyAt( i ) );
            buffer.append( '=' );

            Object value = valueAt( i );

            // A map stored as its own value would recurse without end.
            if ( value != this ) buffer.append( value );
            else buffer.append( "(this Map)" );
        }

        return buffer.append( '}' ).toString();
    }
}
