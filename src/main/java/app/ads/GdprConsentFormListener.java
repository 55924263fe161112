package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;


import consent.FormDismissedListener;

/**
 * Runs after the consent form closes. It calls showConsentWall again only while
 * ConsentManager.allowsPersonalisedAds is false for this context, so nothing happens once it is true.
 */
public final class GdprConsentFormListener implements FormDismissedListener {
    private static final String TAG = "com.garnonia.stardatefree.ads.GDPR";

    public final ConsentManager consentManager;
    public final Context context;
    public final Activity activity;

    public GdprConsentFormListener(ConsentManager consentManager, Context context, Activity activity) {
        this.consentManager = consentManager;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onFormDismissed() {
        Log.d(TAG, "modifyConsent.onConsentFormDismissed: ");
        if (!ConsentManager.allowsPersonalisedAds(context)) {
            consentManager.showConsentWall(activity, context);
        }
    }
}
