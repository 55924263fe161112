// Stand-in for the Google Mobile Ads SDK's rewarded ad (RewardedAd): no network; a load succeeds at once with a blank ad; b() (show) reports shown, impression, one reward of amount 1, then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adsdk.RequestData;
import adsdk.RewardEarnedListener;
import adsdk.RewardItem;
import fullscreen.LoadCallback;

public class uq {
    /**
     * c.s is the full-screen content callback.
     */
    public final CallbackSlot c = new CallbackSlot();

    public static void a(Context context, String adUnitId, RequestData request, LoadCallback loadCallback) {
        loadCallback.onLoaded(new uq());
    }

    public void b(Activity activity, RewardEarnedListener listener) {
        if (c.s != null) {
            c.s.onAdShown();
            c.s.onAdImpression();
        }
        listener.onUserEarnedReward(new RewardItem(1, "reward"));
        if (c.s != null) {
            c.s.onAdDismissed();
        }
    }
}
