// Stand-in for a Google measurement SDK internal: the data-collection state.
package app.consent;

public class ConsentState {
    public Boolean defaultCollectionEnabled;
    public Logger logger;

    public boolean isDataCollectionEnabled() {
        return false;
    }

    public static void requireLogger(Logger logger) {
    }
}
