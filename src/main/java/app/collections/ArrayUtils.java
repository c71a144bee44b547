package app.collections;

/**
 * Array helpers for {@link IntSparseMap}: shared empty arrays, capacity rounding and a binary
 * search over the used part of a sorted key array.
 */
public final class ArrayUtils {

    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private ArrayUtils() {
    }

    /**
     * Rounds a capacity of ints up so that the array with its header fills a power-of-two number
     * of bytes.
     */
    public static int idealIntArraySize( int need ) {
        int bytes = need * 4;

        for ( int i = 4; i < 32; i++ ) {
            if ( bytes <= ( 1 << i ) - 12 ) {
                bytes = ( 1 << i ) - 12;
                break;
            }
        }

        return bytes / 4;
    }

    /**
     * Searches the first size entries of the ascending array.
     *
     * @return the index of value, or ~insertionPoint when it is absent
     */
    public static int binarySearch( int[] array, int size, int value ) {
        int lo = 0;
        int hi = size - 1;

        while ( lo <= hi ) {
            int mid = ( lo + hi ) >>> 1;
            int midVal = array[mid];

            if ( midVal < value ) {
                lo = mid + 1;
            }
            else if ( midVal > value ) {
                hi = mid - 1;
            }
            else {
                return mid;
            }
        }

        return ~lo;
    }
}
