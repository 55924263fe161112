package interstitial;

import android.app.Activity;
import android.content.Context;

import fullscreen.Interstitial;

/**
 * The loaded interstitial shown on back navigation, null until a load succeeds.
 */
public final class InterstitialAds {
    public static Interstitial ad;

    /**
     * The consent dialogs need a running activity.
     */
    public static boolean canShowConsent(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
