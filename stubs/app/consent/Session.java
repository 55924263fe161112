// Stand-in for a Google measurement SDK internal: the session whose service DeferredTask case 3 starts.
package app.consent;

public class Session {
    public Service service;

    public static class Service {
        public void start() {
        }
    }
}
