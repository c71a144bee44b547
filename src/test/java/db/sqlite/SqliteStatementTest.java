/*
 * Drives SqliteStatement against an in-memory Android database under Robolectric. One compiled
 * insert is bound with each value type, executed, partly rebound and executed again. An update
 * then runs, and the rows are read back through a cursor.
 */
package db.sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteStatementTest {

    @Test
    public void bindsEveryKindOfValueAndExecutes() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (id INTEGER PRIMARY KEY, n INTEGER, d REAL, s TEXT, b BLOB)");

        SqliteStatement insert = new SqliteStatement(db.compileStatement("INSERT INTO t (n, d, s, b) VALUES (?, ?, ?, ?)"));
        insert.bindLong(1, 7);
        insert.bindDouble(2, 1.5);
        insert.bindString(3, "x");
        insert.bindBlob(4, new byte[] { 1, 2 });
        // executeInsert returns the new row id, and with an INTEGER PRIMARY KEY the ids run 1 and
        // then 2.
        assertEquals(1, insert.executeInsert());
        // Only parameter 1 is rebound, so the second row differs from the first in having a NULL
        // n, which the update's WHERE clause selects.
        insert.bindNull(1);
        assertEquals(2, insert.executeInsert());
        insert.close();

        SqliteStatement update = new SqliteStatement(db.compileStatement("UPDATE t SET s = ? WHERE n IS NULL"));
        update.bindString(1, "y");
        // The returned count is 1 because only the second row has a NULL n.
        assertEquals(1, update.executeUpdateDelete());
        update.close();

        try (Cursor rows = db.rawQuery("SELECT n, d, s, b FROM t ORDER BY id", null)) {
            assertTrue(rows.moveToFirst());
            assertEquals(7, rows.getLong(0));
            // A delta of 0 works because 1.5 is exact in binary floating point.
            assertEquals(1.5, rows.getDouble(1), 0);
            assertEquals("x", rows.getString(2));
            assertArrayEquals(new byte[] { 1, 2 }, rows.getBlob(3));
            assertTrue(rows.moveToNext());
            assertTrue(rows.isNull(0));
            assertEquals("y", rows.getString(2));
        }
        db.close();
    }
}
