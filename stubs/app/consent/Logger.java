// Stand-in for a Google measurement SDK internal: the logger with its debug and warn channels; logs nothing.
package app.consent;

public class Logger {
    public final Channel debug = new Channel();
    public final Channel warn = new Channel();

    public static class Channel {
        public void log(boolean value, String message) {
        }

        public void log(boolean value, boolean value2, String message) {
        }
    }
}
