// Stand-in for a Google Mobile Ads SDK internal: the background worker base (doWork).
package app.prefs;

public abstract class ThreadedWorker {
    public abstract void doWork();
}
