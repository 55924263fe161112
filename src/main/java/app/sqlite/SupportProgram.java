/*
 * A thin Closeable wrapper that forwards each bind and close call to a framework SQLiteProgram.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class SupportProgram implements Closeable {
    public final SQLiteProgram program;

    public SupportProgram(SQLiteProgram program) {
        this.program = program;
    }

    public final void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    public final void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    public final void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    /**
     * Takes the value before the index, the reverse of the other bind methods, and swaps them back
     * for SQLiteProgram.bindString.
     */
    public final void bindString(String value, int index) {
        this.program.bindString(index, value);
    }
}
