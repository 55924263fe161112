// Stand-in for a crash-log store internal: the no-op user-log sink.
package androidx.datastore.preferences.protobuf;

import app.log.LogSink;

public class h_2 implements LogSink {
    public h_2(Object unused) {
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
