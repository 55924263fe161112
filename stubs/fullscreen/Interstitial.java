// Stand-in for the Google Mobile Ads SDK's interstitial ad (InterstitialAd): no network; a load succeeds at once with a blank ad; show() reports shown and impression, then dismissed.
package fullscreen;

import android.app.Activity;
import android.content.Context;

import adsdk.RequestData;
import app.clicklistener.ContentCallback;

public class Interstitial {
    private ContentCallback callback;

    public static void load(Context context, String adUnitId, RequestData request, LoadCallback loadCallback) {
        loadCallback.onLoaded(new Interstitial());
    }

    public void setCallback(ContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShown();
            callback.onAdImpression();
            callback.onAdDismissed();
        }
    }
}
