/*
 * Drives the consent flow after consent info refreshes and after the consent form loads or fails.
 * onInfoUpdated reads the stored consent status. When consent is required and
 * InterstitialAds.canShowConsent agrees, it shows a foreword dialog whose dismissal loads the
 * form, or loads the form at once. For any other status it starts ads and shows banners.
 * onFormLoaded starts ads if the ConsentManager permits requests, then shows the form while
 * personalised ads are not allowed, and passes dismissal to a GdprFormDismissedListener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Layout;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garnonia.stardatefree.BaseActivity;
import com.garnonia.stardatefree.R;
import helpers.AppHelpers;

import java.io.IOException;
import java.io.InputStream;

import app.clicklistener.ClickDispatcher;
import consent.DefaultTask;
import consent.FormFailedListener;
import consent.FormLoadedListener;
import consenterror.ConsentError;
import consentinfo.ConsentFormView;
import consentinfo.ConsentInfo;
import interstitial.InterstitialAds;
import mobileads.AdsStarter;
import prefs.PrefUtils;

public final class GdprConsentInfoListener implements DefaultTask, FormLoadedListener, FormFailedListener {
    private static final String TAG = "com.garnonia.stardatefree.ads.GDPR";

    public final ConsentManager consentManager;
    public final Context context;
    public final Activity activity;

    public GdprConsentInfoListener(ConsentManager consentManager, Context context, Activity activity) {
        this.consentManager = consentManager;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Sets the same three fields as the other constructor; only the parameter order differs.
     */
    public GdprConsentInfoListener(ConsentManager consentManager, Activity activity, Context context) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onInfoUpdated() {
        Log.d(TAG, "onConsentInfoUpdateSuccess: ");
        ConsentInfo consentInfo = (ConsentInfo) consentManager.consentInfo;
        // When isInfoUpdated is false the stored value is ignored and 0 is used, which reaches the
        // else branch that starts ads right away.
        int consentStatus = !consentInfo.isInfoUpdated() ? 0 : consentInfo.store.preferences.getInt("consent_status", 0);
        // 2: consent is required
        if (consentStatus == 2) {
            Log.d(TAG, "onResume: ConsentInformation.ConsentStatus.REQUIRED");
            // When this is false nothing further happens in this callback: no form and no ad
            // start.
            if (InterstitialAds.canShowConsent(context)) {
                // The preference defaults to true, so the foreword shows unless it has been stored
                // as false.
                if (PrefUtils.getBoolean(context, "show_gdpr_foreword_dialog", true)) {
                    ForewordDialog forewordDialog = new ForewordDialog(context);
                    forewordDialog.setContentView(R.layout.dialog_gdpr_foreword);
                    TextView text = forewordDialog.findViewById(R.id.tvGDPRForeword);
                    // Reads the raw message into a buffer sized by available() and decodes it with
                    // the default charset. An IOException is rethrown unchecked, which ends this
                    // callback.
                    try (InputStream is = forewordDialog.getContext().getResources().openRawResource(R.raw.stardate_pre_gdpr_consent_message)) {
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        forewordDialog.text = new String(buffer);
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                    AppHelpers.logText(new StringBuilder("getGDPRForewordText: "), forewordDialog.text, "GDPRForewordDialog");
                    text.setText(forewordDialog.text);
                    text.setTextColor(ContextCompat.getColor(forewordDialog.getContext(), R.color.dodger_blue));
                    text.setLineSpacing(0f, 1.5f);
                    text.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);

                    Button okButton = forewordDialog.findViewById(R.id.bGDPRforeword);
                    okButton.setOnClickListener(new ClickDispatcher(3, forewordDialog));
                    // Outside taps no longer cancel the dialog.
                    forewordDialog.setCanceledOnTouchOutside(false);

                    // Uses whole-screen metrics from Resources.getSystem(), not the activity
                    // window. On a 1080x2340 display the dialog gets 864x1872 pixels.
                    final float width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    final float height = Resources.getSystem().getDisplayMetrics().heightPixels;
                    forewordDialog.getWindow().setLayout((int) (0.8 * width), (int) (0.8 * height)); //This sets the dialog size to 80%

                    forewordDialog.show();
                    // Attached after show(). Any dismissal, including a back-key cancel, loads the
                    // consent form.
                    forewordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            consentManager.loadConsentForm(activity, context);
                        }
                    });
                } else {
                    consentManager.loadConsentForm(activity, context);
                }
                // Runs as soon as the dialog or form request has started, not after the user
                // answers, so it reflects what the ConsentManager permits at this moment.
                if (consentManager.canRequestAds()) {
                    AdsStarter.start(context);
                    if (ConsentManager.allowsPersonalisedAds(context)) {
                        ((BaseActivity) context).showBannerAds();
                    }
                }
            }
        } else {
            // Any status other than 2, including the 0 fallback, starts ads and shows banners. The
            // context must be a BaseActivity for the cast.
            Log.d(TAG, "onResume: else is not in EEA/EU");
            AdsStarter.start(context);
            ((BaseActivity) context).showBannerAds();
        }
    }

    @Override
    public void onFormFailed(ConsentError formError) {
        Log.d(TAG, "onConsentFormLoadFailure: ");
        // Each failure asks the ConsentManager to load the form again.
        consentManager.loadConsentForm(activity, context);
    }

    @Override
    public void onFormLoaded(ConsentFormView consentForm) {
        Log.d(TAG, "onConsentFormLoadSuccess: ");
        ConsentInfo consentInfo = (ConsentInfo) consentManager.consentInfo;
        Log.d(TAG, "consentInformation.gatherConsent(): "
                + (consentInfo.isInfoUpdated() ? consentInfo.store.preferences.getInt("consent_status", 0) : 0));
        consentManager.canRequestAds();
        ConsentManager.allowsPersonalisedAds(context);
        // Ads start before the form is shown when requests are already allowed. Banners also need
        // personalised-ad consent.
        if (consentManager.canRequestAds()) {
            AdsStarter.start(context);
            if (ConsentManager.allowsPersonalisedAds(context)) {
                ((BaseActivity) context).showBannerAds();
            }
        }
        // The form is shown only while personalised ads are not allowed. Its dismissal goes to a
        // GdprFormDismissedListener that reads this listener's fields.
        if (!ConsentManager.allowsPersonalisedAds(context)) {
            Log.d(TAG, "onConsentFormLoadSuccess: !canShowPersonalizedAds: ");
            consentForm.show(activity, new GdprFormDismissedListener(GdprConsentInfoListener.this));
        }
    }
}
