package helpers;

import android.app.Activity;
import android.util.Log;

/**
 * Called by the main stardate rows when their view is built, with the hosting activity. Nothing in
 * the app depends on a result, so it only records the call.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void init(Activity activity) {
        Log.i("ActivityHelper", "init: " + activity.getClass().getSimpleName());
    }
}
