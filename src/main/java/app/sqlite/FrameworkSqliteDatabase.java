/*
 * Wraps a framework SQLiteDatabase behind the SqliteDatabase interface, passing transactions, SQL
 * execution and close straight through. Queries run through rawQueryWithFactory with a
 * FrameworkCursorFactory built from the SqliteQuery and an empty argument array. queryString wraps
 * plain SQL in a ConsentManager, which serves as that SqliteQuery.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ads.ConsentManager;

import app.buffer.SqliteDatabase;
import app.buffer.SqliteQuery;

public final class FrameworkSqliteDatabase implements SqliteDatabase {
    /**
     * One shared empty array is passed as the selection arguments for every query.
     */
    public static final String[] EMPTY_ARGS = new String[0];
    public final SQLiteDatabase database;

    public FrameworkSqliteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    public final void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    public final void endTransaction() {
        this.database.endTransaction();
    }

    public final void execSql(String sql) {
        this.database.execSQL(sql);
    }

    @Override
    public final void close() {
        this.database.close();
    }

    public final Cursor queryString(String query) {
        return query(new ConsentManager(query));
    }

    public final Cursor query(SqliteQuery sqliteQuery) {
        // The cursor factory gets the query object and 0; the SQL text comes from getSql() and no
        // edit table is given.
        return database.rawQueryWithFactory(new FrameworkCursorFactory(sqliteQuery, 0), sqliteQuery.getSql(), EMPTY_ARGS, null);
    }
}
