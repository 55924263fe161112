// Stand-in for the Google Mobile Ads SDK's banner size (AdSize): an anchored adaptive banner is the given width by 50 dp.
package adsdk;

import android.content.Context;

public final class AdSize {
    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
