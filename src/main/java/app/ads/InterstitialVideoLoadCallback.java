/*
 * Follows the same pattern for the video interstitial. A load fills the static AdConsentHelper.ad
 * and attaches an adType 1 full-screen callback, and a failure clears it. That callback reads the
 * stored context back to build an AlertDialog after dismissal, so it should be an activity
 * context.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import adsdk.LoadFailure;
import fullscreen.Interstitial;
import fullscreen.LoadCallback;
import video.AdConsentHelper;

public final class InterstitialVideoLoadCallback extends LoadCallback {
    private static final String TAG = "InterstitialVideoAds";

    public final Context context;

    public InterstitialVideoLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailedToLoad(LoadFailure adError) {
        Log.i(TAG, "onAdFailedToLoad " + adError);
        AdConsentHelper.ad = null;
    }

    @Override
    public void onLoaded(Object interstitialAd) {
        AdConsentHelper.ad = (Interstitial) interstitialAd;
        ((Interstitial) interstitialAd).setCallback(new InterstitialFullScreenCallback(this, 1));
        Log.i(TAG, "onAdLoaded");
    }
}
