package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.measurement.m4_2;

import consent.FormDismissedListener;

/**
 * Runs after the consent form closes. It calls f again only while m4_2.e is false for this
 * context, so nothing happens once e is true.
 */
public final class GdprConsentFormListener implements FormDismissedListener {
    private static final String TAG = "com.garnonia.stardatefree.ads.GDPR";

    public final m4_2 consentManager;
    public final Context context;
    public final Activity activity;

    public GdprConsentFormListener(m4_2 consentManager, Context context, Activity activity) {
        this.consentManager = consentManager;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onFormDismissed() {
        Log.d(TAG, "modifyConsent.onConsentFormDismissed: ");
        if (!m4_2.e(context)) {
            consentManager.f(activity, context);
        }
    }
}
