// Stand-in for a media player internal: the listener event queue.
package app.events;

import app.values.ValueUpdate;

public class EventQueue {
    public void queue(int event, ValueUpdate update) {
    }

    public void flush() {
    }
}
