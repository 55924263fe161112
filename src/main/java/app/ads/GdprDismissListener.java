/*
 * Dismiss handler that only writes a debug log entry and changes no consent or ad state.
 */
package app.ads;

import android.content.DialogInterface;
import android.util.Log;

public final class GdprDismissListener implements DialogInterface.OnDismissListener {
    private static final String TAG = "com.garnonia.stardatefree.ads.GDPR";

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d(TAG, "dialogThing: setOnDismissListener'd");
    }
}
