/*
 * Handles an ad click by opening a URL, but only when the ad manager's g.x flag or the settings' s
 * flag is set. A non-null manager always takes the URL, even when s is also set. Without a
 * manager, each non-empty template in the settings' t list gets the encoded URL inserted and is
 * opened. isBlocked reports when that gate is closed, or when navigationPending is set.
 */
package ads.client;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.cp;
import com.google.android.gms.internal.ads.dr;
import com.google.android.gms.internal.ads.fr;

import java.util.Collections;
import java.util.List;

import app.core.Services;
import app.prefs.SystemUtils;

public final class AdClickHandler {
    public final Context context;
    public final fr adManager;
    public final cp adSettings;
    public boolean navigationPending;

    public AdClickHandler(Context context, fr adManager) {
        this.context = context;
        this.adManager = adManager;
        this.adSettings = new cp(Collections.emptyList(), false);
    }

    public final void navigateTo(String url) {
        cp settings = this.adSettings;
        // Nothing below runs unless one of the two flags is set.
        if ((this.adManager != null && ((dr) this.adManager).g.x) || settings.s) {
            if (url == null) {
                // A null URL becomes an empty string, so both the manager call and Uri.encode
                // receive a string.
                url = "";
            }
            if (this.adManager != null) {
                ((dr) this.adManager).a(url, null, 3);
            } else if (settings.s) {
                List<String> trackingUrls = settings.t;
                if (trackingUrls != null) {
                    for (String template : trackingUrls) {
                        if (!TextUtils.isEmpty(template)) {
                            // Uri.encode percent-escapes the URL before every "{NAVIGATION_URL}"
                            // placeholder is replaced, so "t?u={NAVIGATION_URL}" with url "a b"
                            // becomes "t?u=a%20b".
                            String formattedUrl = template.replace("{NAVIGATION_URL}", Uri.encode(url));
                            SystemUtils prefUtils = Services.instance.utils;
                            SystemUtils.openUrl(context, "", formattedUrl);
                        }
                    }
                }
            }
        }
    }

    /**
     * True exactly when navigateTo's entry test would fail, or when navigationPending is set,
     * whatever the flags say.
     */
    public final boolean isBlocked() {
        return ((this.adManager == null || !((dr) this.adManager).g.x)
                && !this.adSettings.s)
                || navigationPending;
    }
}
