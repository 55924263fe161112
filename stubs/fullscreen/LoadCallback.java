// Stand-in for the Google Mobile Ads SDK's ad load callback (AdLoadCallback), shared by the interstitial and rewarded loads.
package fullscreen;

import adsdk.LoadFailure;

public abstract class LoadCallback {

    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(LoadFailure adError);
}
