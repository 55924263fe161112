/*
 * When its dialog is cancelled, logs the event and asks the ConsentManager to load the consent
 * form. It uses the activity and context captured at construction, so a cancelled dialog still
 * leads to the form.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;


public final class GdprCancelListener implements DialogInterface.OnCancelListener {
    private static final String TAG = "com.garnonia.stardatefree.ads.GDPR";

    public final ConsentManager consentManager;
    public final Activity activity;
    public final Context context;

    public GdprCancelListener(ConsentManager consentManager, Activity activity, Context context) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d(TAG, "dialogThing: setOnCancelListener'd");
        consentManager.loadConsentForm(activity, context);
    }
}
