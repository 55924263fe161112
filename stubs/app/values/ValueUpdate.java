// Stand-in for a media player internal: an event value.
package app.values;

public class ValueUpdate {
    public ValueUpdate(int kind, boolean value) {
    }
}
