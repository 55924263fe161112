/*
 * Puts each loaded object into the static RewardedAds.ad, cast to uq, replacing any earlier one.
 * On a failed load it logs the error's message and sets that field to null.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.internal.ads.uq;

import adsdk.LoadFailure;
import fullscreen.LoadCallback;
import rewarded.RewardedAds;

public final class RewardedLoadCallback extends LoadCallback {
    private static final String TAG = "RewardedAds";

    @Override
    public void onFailedToLoad(LoadFailure loadAdError) {
        Log.i(TAG, "Ad Failed To Load.");
        Log.i(TAG, loadAdError.message);
        RewardedAds.ad = null;
    }

    @Override
    public void onLoaded(Object rewardedAd) {
        RewardedAds.ad = (uq) rewardedAd;
        Log.i(TAG, "Ad was loaded.");
    }
}
