/*
 * Runs after the consent form closes, reading the ConsentManager, context and activity from the
 * GdprConsentInfoListener it was built with. It starts ads, and shows banners when personalised
 * ads are allowed, if requests are permitted. It reopens the consent wall through showConsentWall
 * while personalised ads are still not allowed. The two checks are independent, so one call can
 * both start ads and show the wall.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.garnonia.stardatefree.BaseActivity;

import consent.FormDismissedListener;
import mobileads.AdsStarter;

public final class GdprFormDismissedListener implements FormDismissedListener {
    private static final String TAG = "com.garnonia.stardatefree.ads.GDPR";

    public final GdprConsentInfoListener consentListener;

    public GdprFormDismissedListener(GdprConsentInfoListener consentListener) {
        this.consentListener = consentListener;
    }

    @Override
    public void onFormDismissed() {
        Log.d(TAG, "mConsentForm.show'd ");
        Log.d(TAG, "onConsentFormDismissed'd ");
        ConsentManager consentManager = consentListener.consentManager;
        Context context = consentListener.context;
        if (consentManager.canRequestAds()) {
            AdsStarter.start(context);
            if (ConsentManager.allowsPersonalisedAds(context)) {
                ((BaseActivity) context).showBannerAds();
            }
        }
        if (!ConsentManager.allowsPersonalisedAds(context)) {
            consentManager.showConsentWall(consentListener.activity, context);
        }
    }
}
