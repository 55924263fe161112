// Stand-in for the Google Mobile Ads SDK's banner view (AdView): an empty view that loads nothing.
package banner;

import android.content.Context;
import android.widget.FrameLayout;

import adsdk.AdSize;
import adsdk.RequestData;

public class BannerAdView extends FrameLayout {

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(RequestData request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
