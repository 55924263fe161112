// Stand-in for an androidx.sqlite internal: SupportSQLiteOpenHelper.
package app.buffer;

public interface SqliteOpenHelper {
    void close();

    SqliteDatabase getWritableDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
