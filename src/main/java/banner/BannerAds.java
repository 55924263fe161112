package banner;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import adsdk.AdSize;

/**
 * The banner of one activity: its view, the container it sits in, and whether it was loaded.
 */
public final class BannerAds {
    public boolean loaded;
    public Object adView;
    public Object container;

    public BannerAds(int id) {
    }

    /**
     * An anchored adaptive size for the container's width, or the display's before layout.
     */
    public AdSize getAdSize(Activity activity, Context context) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        float widthPixels = ((View) container).getWidth();
        if (widthPixels == 0f) {
            widthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
