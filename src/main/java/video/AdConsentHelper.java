package video;

import android.content.Context;
import android.util.Log;

import com.garnonia.stardatefree.util.StardateApplication;

import adsdk.RequestData;
import app.ads.InterstitialVideoLoadCallback;
import app.clicklistener.RequestOptions;
import fullscreen.Interstitial;

/**
 * The loaded video interstitial of the donate button, null until a load succeeds.
 */
public final class AdConsentHelper {
    public static Interstitial ad;

    /**
     * The context goes to the load callback, which shows the thank-you dialog in it. Premium
     * users get no ads.
     */
    public static void load(Context context) {
        if (new StardateApplication().isPremium()) {
            return;
        }
        RequestData adRequest = new RequestData(new RequestOptions(10));
        boolean testDevice = adRequest.config.isTestDevice(context.getApplicationContext());
        Log.d("InterstitialVideoAds", "loadAd: isTestDevice " + testDevice);
        String adUnitId;
        if (testDevice) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
        } else {
            adUnitId = "ca-app-pub-0000000000000000/0000000004";
        }
        Interstitial.load(context, adUnitId, adRequest, new InterstitialVideoLoadCallback(context));
    }
}
