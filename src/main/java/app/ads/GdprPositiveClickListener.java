/*
 * Handles the positive button: logs, dismisses the dialog, then asks the ConsentManager to load
 * the consent form with the stored activity and context. Dismissal is requested before the form
 * load starts.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;


public final class GdprPositiveClickListener implements DialogInterface.OnClickListener {
    private static final String TAG = "com.garnonia.stardatefree.ads.GDPR";

    public final ConsentManager consentManager;
    public final Activity activity;
    public final Context context;

    public GdprPositiveClickListener(ConsentManager consentManager, Activity activity, Context context) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(TAG, "dialogThing: setPositiveButton'd");
        dialog.dismiss();
        consentManager.loadConsentForm(activity, context);
    }
}
