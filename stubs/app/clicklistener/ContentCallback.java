// Stand-in for the Google Mobile Ads SDK's full-screen content callback (FullScreenContentCallback): every event does nothing unless overridden.
package app.clicklistener;

import adsdk.ShowFailure;

public class ContentCallback {

    public ContentCallback(int id) {
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(ShowFailure adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShown() {
    }
}
