/*
 * Lazily creates one FrameworkOpenHelper on first use and sends close and getWritableDatabase
 * through it. A single lock guards both creating it and the write-ahead-logging flag. A flag set
 * before creation is stored and applied when the delegate is built; one set afterwards is also
 * forwarded at once. With a non-null name and useNoBackupDir true, the database lives under the
 * no-backup files directory.
 */
package app.sqlite;

import android.content.Context;

import java.io.File;

import k.DatabaseDeleter;

import app.buffer.SqliteDatabase;
import app.buffer.SqliteOpenHelper;

public final class SupportOpenHelper implements SqliteOpenHelper {
    public final Context context;
    public final DatabaseDeleter callback;
    /**
     * Null until the first obtainDelegate call; after that it is never replaced.
     */
    public FrameworkOpenHelper delegate;
    public final String databaseName;
    public final Object lock;
    public final boolean useNoBackupDir;
    /**
     * Kept so a value set before the delegate exists can be applied when it is created.
     */
    public boolean writeAheadLoggingEnabled;

    public SupportOpenHelper(Context context, String name, DatabaseDeleter callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.databaseName = name;
        this.callback = callback;
        this.useNoBackupDir = useNoBackupDirectory;
        this.lock = new Object();
    }

    public final FrameworkOpenHelper obtainDelegate() {
        FrameworkOpenHelper helper;
        synchronized (this.lock) {
            if (this.delegate == null) {
                // A fresh one-element array is handed to the new helper.
                FrameworkSqliteDatabase[] dbRef = new FrameworkSqliteDatabase[1];
                // A null name, or useNoBackupDir false, passes the name through unchanged;
                // otherwise the name "x.db" becomes the absolute path of x.db inside
                // getNoBackupFilesDir().
                if (this.databaseName == null || !this.useNoBackupDir) {
                    this.delegate = new FrameworkOpenHelper(this.context, this.databaseName, dbRef, this.callback);
                } else {
                    File databaseFile = new File(this.context.getNoBackupFilesDir(), this.databaseName);
                    this.delegate = new FrameworkOpenHelper(this.context, databaseFile.getAbsolutePath(), dbRef, this.callback);
                }
                // Applies any flag value set before the delegate existed.
                this.delegate.setWriteAheadLoggingEnabled(this.writeAheadLoggingEnabled);
            }
            helper = this.delegate;
        }
        return helper;
    }

    @Override
    public final void close() {
        // Calling close before any other use still creates the delegate first.
        this.obtainDelegate().close();
    }

    @Override
    public final SqliteDatabase getWritableDatabase() {
        return this.obtainDelegate().getWritableSupportDatabase();
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        synchronized (this.lock) {
            FrameworkOpenHelper helper = this.delegate;
            if (helper != null) {
                helper.setWriteAheadLoggingEnabled(enabled);
            }
            // Stored even when no delegate exists yet, so obtainDelegate applies it later.
            this.writeAheadLoggingEnabled = enabled;
        }
    }
}
