// Stand-in for an androidx.sqlite internal: FrameworkSQLiteOpenHelper.OpenHelper; opens nothing.
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import app.buffer.SqliteDatabase;
import k.DatabaseDeleter;

public class FrameworkOpenHelper {
    public FrameworkOpenHelper(Context context, String name, FrameworkSqliteDatabase[] dbRef, DatabaseDeleter callback) {
    }

    public void setWriteAheadLoggingEnabled(boolean enabled) {
    }

    public void close() {
    }

    public SqliteDatabase getWritableSupportDatabase() {
        // Returns null in this stub; the androidx helper opens the database and returns its
        // wrapper.
        return null;
    }

    public static FrameworkSqliteDatabase getWrappedDatabase(FrameworkSqliteDatabase[] dbRef, SQLiteDatabase database) {
        return new FrameworkSqliteDatabase(database);
    }
}
