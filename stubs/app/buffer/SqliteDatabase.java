// Stand-in for an androidx.sqlite internal: SupportSQLiteDatabase.
package app.buffer;

public interface SqliteDatabase {
    void close();
}
