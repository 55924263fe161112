// Stand-in for a crash-log store internal: the user-log file sink; stores nothing.
package app.log;

import java.io.File;

public class FileLogSink implements LogSink {
    public FileLogSink(File file) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void write(String userMessage, long time) {
    }

    @Override
    public String getContent() {
        return null;
    }
}
