/*
 * Loads a banner ad the first time a global layout pass reaches this listener. The loaded flag on
 * the shared BannerAds holder guards the work, so later layout callbacks do nothing. Once past the
 * guard, the listener picks a demo or live unit id from the test-device check and sizes the
 * holder's adView from the activity and context. It then makes the adView the container's only
 * child and starts the load with the same request.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnonia.stardatefree.BaseActivity;

import adsdk.RequestData;
import app.clicklistener.RequestOptions;
import banner.BannerAdView;
import banner.BannerAds;

public final class BannerAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "BannerAdsClass";

    public final BannerAds bannerHolder;
    public final Activity activity;
    public final Context context;

    public BannerAdLayoutListener(BannerAds bannerHolder, BaseActivity activity, BaseActivity context) {
        this.bannerHolder = bannerHolder;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onGlobalLayout() {
        BannerAds bannerAds = bannerHolder;
        // The flag is set before loading begins, and nothing here resets it, so a failed load is
        // not retried by later layout passes.
        if (!bannerAds.loaded) {
            bannerAds.loaded = true;
            RequestData adRequest = new RequestData(new RequestOptions(10));
            boolean testDevice = adRequest.config.isTestDevice(context.getApplicationContext());
            Log.d(TAG, "loadAd: isTestDevice " + testDevice);
            String adUnitId;
            if (testDevice) {
                Log.i(TAG, "loadAd: adUnitId = demoAdUnitId ca-app-pub-3940256099942544/6300978111");
                adUnitId = "ca-app-pub-3940256099942544/6300978111";
            } else {
                Log.i(TAG, "loadAd: adUnitId = liveAdUnitId ca-app-pub-0000000000000000/0000000001");
                adUnitId = "ca-app-pub-0000000000000000/0000000001";
            }
            ((BannerAdView) bannerAds.adView).setAdUnitId(adUnitId);
            // The size from getAdSize is applied after the unit id. The view then replaces
            // whatever the container held, and only then does loadAd run.
            bannerAds.getAdSize(activity, context);
            ((BannerAdView) bannerAds.adView).setAdSize(bannerAds.getAdSize(activity, context));
            ((ConstraintLayout) bannerAds.container).removeAllViews();
            ((ConstraintLayout) bannerAds.container).addView((BannerAdView) bannerAds.adView);
            ((BannerAdView) bannerAds.adView).loadAd(adRequest);
        }
    }
}
