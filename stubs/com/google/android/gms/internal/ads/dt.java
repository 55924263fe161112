// Stand-in for a Google Mobile Ads SDK internal: the executor ConnectRunnable queues steps on; runs them at once.
package com.google.android.gms.internal.ads;

public class dt implements y21 {
    public void execute(Runnable task) {
        task.run();
    }
}
