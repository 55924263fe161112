// Stand-in for a Google Mobile Ads SDK internal: the task that sets the overlay background; does nothing.
package app.tasks;

import android.graphics.drawable.BitmapDrawable;
import app.overlay.BackgroundTask;

public class TaskRunnable implements Runnable {
    public TaskRunnable(BackgroundTask task, BitmapDrawable drawable, int kind) {
    }

    @Override
    public void run() {
    }
}
