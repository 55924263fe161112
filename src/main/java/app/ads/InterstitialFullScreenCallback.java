/*
 * Reports full-screen events for two kinds of interstitial, split by adType. Each event logs under
 * the matching tag. Showing or dismissing an ad clears the static field holding it,
 * InterstitialAds.ad or AdConsentHelper.ad, so that field no longer offers the same ad. After a
 * video ad is dismissed, a thank-you dialog opens on the context of the
 * InterstitialVideoLoadCallback that created this callback.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.garnonia.stardatefree.R;

import adsdk.ShowFailure;
import app.clicklistener.ContentCallback;
import fullscreen.LoadCallback;
import interstitial.InterstitialAds;
import video.AdConsentHelper;

public final class InterstitialFullScreenCallback extends ContentCallback {
    // 0: interstitial ad, otherwise interstitial video ad
    public final int adType;
    public final LoadCallback owner;

    public InterstitialFullScreenCallback(LoadCallback owner, int adType) {
        // Passes a fixed 7 to ContentCallback, while RewardedFullScreenCallback forwards a value
        // from its caller.
        super(7);
        this.adType = adType;
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        switch (adType) {
            case 0:
                Log.i("InterstitialAds", "Ad was clicked.");
                return;
            default:
                Log.i("InterstitialVideoAds", "Ad was clicked.");
                return;
        }
    }

    @Override
    public void onAdDismissed() {
        switch (adType) {
            case 0:
                Log.i("InterstitialAds", "The ad was dismissed.");
                InterstitialAds.ad = null;
                return;
            default:
                Log.i("InterstitialVideoAds", "The ad was dismissed.");
                AdConsentHelper.ad = null;
                // The cast holds when a non-zero adType comes with an
                // InterstitialVideoLoadCallback owner, as that class's onLoaded arranges. Any
                // other owner type throws ClassCastException here.
                Context context = ((InterstitialVideoLoadCallback) owner).context;
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AdViewedDialogStyle);
                builder.setTitle("AD IMPRESSION RECEIVED");
                builder.setMessage("\nTHANK YOU\n");
                builder.setPositiveButton("DISMISS", new DialogDismissListener());
                builder.create().show();
                return;
        }
    }

    @Override
    public void onAdFailedToShow(ShowFailure adError) {
        switch (adType) {
            case 0:
                Log.i("InterstitialAds", "The ad failed to show. " + adError.toString());
                return;
            default:
                Log.i("InterstitialVideoAds", "The ad failed to show. " + adError.toString());
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (adType) {
            case 0:
                Log.i("InterstitialAds", "Ad recorded an impression.");
                return;
            default:
                Log.i("InterstitialVideoAds", "Ad recorded an impression.");
                return;
        }
    }

    @Override
    public void onAdShown() {
        switch (adType) {
            case 0:
                // Clearing on show, not only on dismiss, empties the field as soon as the ad is on
                // screen.
                InterstitialAds.ad = null;
                Log.i("InterstitialAds", "The ad was shown.");
                return;
            default:
                AdConsentHelper.ad = null;
                Log.i("InterstitialVideoAds", "The ad was shown.");
                return;
        }
    }
}
