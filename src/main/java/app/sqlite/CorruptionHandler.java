/*
 * Handles corruption reports from SQLite by finding the FrameworkSqliteDatabase wrapper for the
 * reported database in the shared array, logging its path and deleting database files through
 * DatabaseDeleter. If the database is still open, its attached-database list is read before it is
 * closed. The file of each listed entry is then deleted. If the list could not be read, or the
 * database was already closed, only the main database path is deleted.
 */
package app.sqlite;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.util.Iterator;
import java.util.List;

import k.DatabaseDeleter;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseDeleter deleter;
    /**
     * The array is searched by FrameworkOpenHelper.getWrappedDatabase to find the wrapper for the
     * reported SQLiteDatabase.
     */
    public final FrameworkSqliteDatabase[] databases;

    public CorruptionHandler(DatabaseDeleter deleter, FrameworkSqliteDatabase[] databases) {
        this.deleter = deleter;
        this.databases = databases;
    }

    // Closes the corrupted database and deletes its file, or the files of all attached databases.
    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        FrameworkSqliteDatabase frameworkSqliteDatabase = FrameworkOpenHelper.getWrappedDatabase(this.databases, dbObj);
        this.deleter.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + frameworkSqliteDatabase.database.getPath());
        SQLiteDatabase sqLiteDatabase = frameworkSqliteDatabase.database;
        // A database that is already closed skips the list and has only its main path deleted, at
        // the end.
        if (sqLiteDatabase.isOpen()) {
            List<Pair<String, String>> list = null;
            try {
                try {
                    // If reading the list throws SQLiteException, list stays null and only the
                    // main path is deleted.
                    list = sqLiteDatabase.getAttachedDbs();
                } catch (SQLiteException unused) {
                }
                frameworkSqliteDatabase.close();
            } catch (Throwable e) {
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        DatabaseDeleter.deleteDatabaseFile((String) ((Pair) it.next()).second);
                    }
                } else {
                    DatabaseDeleter.deleteDatabaseFile(sqLiteDatabase.getPath());
                }
                throw e;
            }
            // With a list, only the listed paths are deleted and the main path is not deleted
            // separately.
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    DatabaseDeleter.deleteDatabaseFile((String) ((Pair) it2.next()).second);
                }
                return;
            }
        }
        DatabaseDeleter.deleteDatabaseFile(sqLiteDatabase.getPath());
    }
}
