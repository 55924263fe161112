// Stand-in for an androidx.sqlite internal: the cursor factory of FrameworkSQLiteDatabase.query.
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import app.buffer.SqliteQuery;

public class FrameworkCursorFactory implements SQLiteDatabase.CursorFactory {
    public FrameworkCursorFactory(SqliteQuery query, int kind) {
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Binds none of the query's arguments here, unlike androidx, which binds them before
        // building the cursor.
        return new SQLiteCursor(driver, editTable, query);
    }
}
