// Stand-in for the Google Mobile Ads SDK's entry point (MobileAds): initialising needs no network and does nothing.
package adsdk;

import android.content.Context;

public final class MobileAds {

    public static void initialize(Context context) {
    }
}
