package mobileads;

import android.content.Context;

import adsdk.MobileAds;
import app.ads.AdsInitializer;

/**
 * Starts the ads: initialises the ads SDK, then loads the full-screen ads.
 */
public final class AdsStarter {

    public static void start(Context context) {
        MobileAds.initialize(context);
        new AdsInitializer(context).initialize();
    }
}
