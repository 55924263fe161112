/*
 * Contract for log targets: clear, append a timed message, read content back.
 */
package app.log;

public interface LogSink {
    void clear();

    void write(String userMessage, long time);

    String getContent();
}
