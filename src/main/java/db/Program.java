package db;

/**
 * A compiled SQL program whose parameters are bound by their 1-based index.
 */
public interface Program {

    void bindNull(int index);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindString(int index, String value);

    /** Releases the compiled program. */
    void close();
}
