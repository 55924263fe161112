// Stand-in for an androidx.sqlite internal: SupportSQLiteQuery.
package app.buffer;

public interface SqliteQuery {
    String getSql();
}
