// Stand-in for an androidx.sqlite internal: SupportSQLiteOpenHelper.Callback with its database-file deleter; deletes nothing.
package k;

public class DatabaseDeleter {
    public static void deleteDatabaseFile(String path) {
    }
}
