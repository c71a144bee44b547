/*
 * Adds execution to the Program adapter, keeping a typed reference to the same SQLiteStatement for
 * inserts and update/deletes.
 */
package db.sqlite;

import android.database.sqlite.SQLiteStatement;

import db.Statement;

class SqliteStatement extends SqliteProgram implements Statement {

    private final SQLiteStatement statement;

    SqliteStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long executeInsert() {
        // Returns the new row ID, or -1 on failure, as the platform call does.
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
