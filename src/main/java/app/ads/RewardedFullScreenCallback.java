/*
 * Logs each full-screen event of a rewarded ad under one tag and clears the static RewardedAds.ad
 * only on dismissal. A show or a failed show leaves the field set. The type argument goes straight
 * to the ContentCallback constructor.
 */
package app.ads;

import android.util.Log;

import adsdk.ShowFailure;
import app.clicklistener.ContentCallback;
import rewarded.RewardedAds;

public final class RewardedFullScreenCallback extends ContentCallback {
    private static final String TAG = "RewardedAds";

    @Override
    public void onAdClicked() {
        Log.i(TAG, "Ad was clicked.");
    }

    @Override
    public void onAdDismissed() {
        Log.i(TAG, "Ad was dismissed.");
        RewardedAds.ad = null;
    }

    @Override
    public void onAdFailedToShow(ShowFailure adError) {
        Log.i(TAG, "Ad failed to show.");
    }

    @Override
    public void onAdImpression() {
        Log.i(TAG, "Ad impression'd...");
    }

    @Override
    public void onAdShown() {
        Log.i(TAG, "Ad was shown.");
    }

    public RewardedFullScreenCallback(int type) {
        super(type);
    }
}
