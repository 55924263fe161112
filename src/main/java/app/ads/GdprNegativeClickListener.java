/*
 * Closes the dialog on a negative-button click and sends the user to a separate app named by a
 * fixed package. If the package manager returns a launch intent, that app opens. Otherwise the
 * store page opens through a market: link, with the web store page as the fallback when no
 * activity handles that link.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class GdprNegativeClickListener implements DialogInterface.OnClickListener {
    private static final String TAG = "com.garnonia.stardatefree.ads.GDPR";

    public final Context context;

    public GdprNegativeClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(TAG, "dialogThing: setNegativeButton'd");
        dialog.dismiss();
        // launch premium app
        Log.d(TAG, "launchStardatePremium: packageName com.garnonia.stardatepro");
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.garnonia.stardatepro");
        Log.d(TAG, "launchStardatePremium: intent " + launchIntent);
        if (launchIntent == null) {
            // not installed: open its store page
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the start succeed when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=com.garnonia.stardatepro"));
                context.startActivity(intent);
                // Returning here skips the final startActivity, whose launchIntent is still null
                // on this path.
                return;
            } catch (ActivityNotFoundException e) {
                launchIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.garnonia.stardatepro"));
            }
        } else {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(launchIntent);
    }
}
