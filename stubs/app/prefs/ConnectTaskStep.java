// Stand-in for a Google Mobile Ads SDK internal: a debug-gesture step queued by ConnectRunnable; does nothing.
package app.prefs;

public class ConnectTaskStep implements Runnable {
    public ConnectTaskStep(ConnectRequest request, int step) {
    }

    @Override
    public void run() {
    }
}
