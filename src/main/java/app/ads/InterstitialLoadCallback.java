/*
 * Keeps the latest loaded interstitial in the static InterstitialAds.ad and attaches an adType 0
 * full-screen callback, so later events log under this tag and clear the field. A failed load sets
 * the field to null.
 */
package app.ads;

import android.util.Log;

import adsdk.LoadFailure;
import fullscreen.Interstitial;
import fullscreen.LoadCallback;
import interstitial.InterstitialAds;

public final class InterstitialLoadCallback extends LoadCallback {
    private static final String TAG = "InterstitialAds";

    @Override
    public void onFailedToLoad(LoadFailure adError) {
        Log.i(TAG, "onAdFailedToLoad " + adError);
        InterstitialAds.ad = null;
    }

    @Override
    public void onLoaded(Object interstitialAd) {
        InterstitialAds.ad = (Interstitial) interstitialAd;
        ((Interstitial) interstitialAd).setCallback(new InterstitialFullScreenCallback(this, 0));
        Log.i(TAG, "onAdLoaded");
    }
}
