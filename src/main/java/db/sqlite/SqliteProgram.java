/*
 * Adapts an Android SQLiteProgram to the Program interface by forwarding each bind call and close
 * unchanged to the wrapped object. Callers that bind parameters by index therefore get the
 * platform's behaviour.
 */
package db.sqlite;

import android.database.sqlite.SQLiteProgram;

import db.Program;

class SqliteProgram implements Program {

    private final SQLiteProgram program;

    SqliteProgram(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Indexes are 1-based, as in the platform's SQLiteProgram.
     */
    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void close() {
        program.close();
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }
}
