/*
 * Holds the app directory and the sink that user log messages go to, starting from the shared
 * no-op writer and switching to a file sink when a log file name is given.
 */
package app.log;

import java.io.File;

import app.files.AppDirectory;

public final class AppLog {
    public final AppDirectory store;
    public LogSink sink;
    public static final androidx.datastore.preferences.protobuf.h_2 NO_OP_WRITER =
            new androidx.datastore.preferences.protobuf.h_2(null);

    public AppLog(AppDirectory store, String logFileName) {
        this(store);
        LogSink defaultSink = NO_OP_WRITER;
        defaultSink.clear();
        sink = defaultSink;
        // With a null name, the shared no-op sink stays in place.
        if (logFileName != null) {
            File file = store.getSessionFile(logFileName, "userlog");
            sink = new FileLogSink(file);
        }
    }

    public AppLog(AppDirectory store) {
        this.store = store;
        sink = NO_OP_WRITER;
    }
}
