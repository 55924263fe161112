package app.ads;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.buffer.SqliteQuery;
import consentinfo.ConsentFormView;
import consentinfo.ConsentInfo;
import o4.c_2;
import prefs.PrefUtils;

/**
 * The app's consent and ads manager, one shared instance. The same class also serves the sqlite
 * code as a plain SQL query holder.
 */
public final class ConsentManager implements SqliteQuery {
    public static ConsentManager instance;

    /**
     * The consent information of the consent SDK.
     */
    public Object consentInfo;

    public final String sql;

    public ConsentManager(Context context, int id) {
        this.consentInfo = c_2.a(context).h.h();
        this.sql = null;
    }

    public ConsentManager(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    /**
     * Requests the consent information; GdprConsentInfoListener.onInfoUpdated goes on from there.
     */
    public void requestConsentInfoUpdate(Activity activity, Context context) {
        ((ConsentInfo) consentInfo).requestConsentInfoUpdate(activity, new GdprConsentInfoListener(this, activity, context));
    }

    /**
     * True when ads may be requested.
     */
    public boolean canRequestAds() {
        return ((ConsentInfo) consentInfo).canRequestAds();
    }

    /**
     * True when the stored consent choice allows personalised ads: purposes 1, 3 and 4 of the
     * stored purpose consents.
     */
    public static boolean allowsPersonalisedAds(Context context) {
        String purposeConsents = PrefUtils.getString(context, "IABTCF_PurposeConsents", "");
        return purposeConsents.length() >= 4 && purposeConsents.charAt(0) == '1'
                && purposeConsents.charAt(2) == '1' && purposeConsents.charAt(3) == '1';
    }

    /**
     * The consent wall, shown while personalised ads are refused.
     */
    public void showConsentWall(Activity activity, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("PERSONALISED ADS");
        builder.setMessage("\nThe free version is paid for by personalised ads.\n\nPlease allow them, or get the premium version, which has no ads.\n");
        builder.setPositiveButton("CONSENT", new GdprPositiveClickListener(this, activity, context));
        builder.setNegativeButton("GET PREMIUM", new GdprNegativeClickListener(context));
        builder.setOnCancelListener(new GdprCancelListener(this, activity, context));
        builder.setOnDismissListener(new GdprDismissListener());
        builder.create().show();
    }

    /**
     * Loads the consent form when there is one; GdprConsentInfoListener shows it.
     */
    public void loadConsentForm(Activity activity, Context context) {
        if (((ConsentInfo) consentInfo).isConsentFormAvailable()) {
            GdprConsentInfoListener listener = new GdprConsentInfoListener(this, activity, context);
            ConsentFormView.load(context, listener, listener);
        }
    }
}
