package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

/**
 * Forwards binds to the platform program. Indices follow SQLite binding, starting at 1.
 */
public class SupportProgram implements Closeable {
    public final SQLiteProgram program;

    public SupportProgram(SQLiteProgram program) {
        this.program = program;
    }

    public final void bindBlob(int i, byte[] value) {
        this.program.bindBlob(i, value);
    }

    public final void bindDouble(int i, double value) {
        this.program.bindDouble(i, value);
    }

    public final void bindLong(int i, long value) {
        this.program.bindLong(i, value);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    public final void bindNull(int i) {
        this.program.bindNull(i);
    }

    /**
     * Takes the value first and the index second, unlike the other bind methods.
     */
    public final void bindString(String value, int i) {
        this.program.bindString(i, value);
    }
}
