package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.ads.GdprCancelListener;
import app.ads.GdprConsentInfoListener;
import app.ads.GdprDismissListener;
import app.ads.GdprNegativeClickListener;
import app.ads.GdprPositiveClickListener;
import app.buffer.SqliteQuery;
import consentinfo.ConsentFormView;
import consentinfo.ConsentInfo;
import o4.c_2;
import prefs.PrefUtils;

/**
 * The app's consent and ads manager, one shared instance in w. The same class also serves the
 * sqlite code as a plain SQL query holder.
 */
public final class m4_2 implements SqliteQuery {
    public static m4_2 w;

    /**
     * The consent information of the consent SDK.
     */
    public Object t;

    public final String sql;

    public m4_2(Context context, int id) {
        this.t = c_2.a(context).h.h();
        this.sql = null;
    }

    public m4_2(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    /**
     * Requests the consent information; GdprConsentInfoListener.onInfoUpdated goes on from there.
     */
    public void v(Activity activity, Context context) {
        ((ConsentInfo) t).requestConsentInfoUpdate(activity, new GdprConsentInfoListener(this, activity, context));
    }

    /**
     * True when ads may be requested.
     */
    public boolean d() {
        return ((ConsentInfo) t).canRequestAds();
    }

    /**
     * True when the stored consent choice allows personalised ads: purposes 1, 3 and 4 of the
     * stored purpose consents.
     */
    public static boolean e(Context context) {
        String purposeConsents = PrefUtils.getString(context, "IABTCF_PurposeConsents", "");
        return purposeConsents.length() >= 4 && purposeConsents.charAt(0) == '1'
                && purposeConsents.charAt(2) == '1' && purposeConsents.charAt(3) == '1';
    }

    /**
     * The consent wall, shown while personalised ads are refused.
     */
    public void f(Activity activity, Context context) {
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
    public void y(Activity activity, Context context) {
        if (((ConsentInfo) t).isConsentFormAvailable()) {
            GdprConsentInfoListener listener = new GdprConsentInfoListener(this, activity, context);
            ConsentFormView.load(context, listener, listener);
        }
    }
}
