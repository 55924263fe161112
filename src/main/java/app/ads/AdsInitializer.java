/*
 * Loads two full-screen ads, one after the other, each time initialize runs. Each block builds its
 * own RequestData, asks the request's config whether the application context is a test device, and
 * picks the demo or live ad unit id from the answer. The first block hands an
 * InterstitialLoadCallback to Interstitial.load and then calls AdConsentHelper.load. The second
 * passes its request and a RewardedLoadCallback to uq.a. Loaded ads land in static fields set by
 * those callbacks, so this class keeps no state beyond the context.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.uq;

import adsdk.RequestData;
import app.clicklistener.RequestOptions;
import fullscreen.Interstitial;
import video.AdConsentHelper;

public final class AdsInitializer {
    public final Context appContext;

    public AdsInitializer(Context context) {
        appContext = context;
    }

    public final void initialize() {
        Log.i("com.garnonia.stardatefree.ads.MobileAdsSdk", "onInitializationComplete'd");
        {
            RequestData adRequest = new RequestData(
                    new RequestOptions(10));
            // True selects the demo unit id and false the live one. The second block repeats this
            // check with a fresh request instead of reusing this result.
            boolean testDevice = adRequest.config.isTestDevice(appContext.getApplicationContext());
            Log.d("InterstitialAds", "loadAd: isTestDevice " + testDevice);
            String adUnitId;
            if (testDevice) {
                Log.d("InterstitialAds", "loadAd: adUnitId = demoAdUnitId ca-app-pub-3940256099942544/1033173712");
                adUnitId = "ca-app-pub-3940256099942544/1033173712";
            } else {
                Log.d("InterstitialAds", "loadAd: adUnitId = liveAdUnitId ca-app-pub-0000000000000000/0000000002");
                adUnitId = "ca-app-pub-0000000000000000/0000000002";
            }
            Interstitial.load(appContext, adUnitId,
                    adRequest, new InterstitialLoadCallback());

            // Receives only the context, not the request or unit id built in this block.
            AdConsentHelper.load(appContext);
        }
        {
            RequestData adRequest = new RequestData(
                    new RequestOptions(10));
            boolean testDevice = adRequest.config.isTestDevice(appContext.getApplicationContext());
            Log.d("RewardedAds", "loadAd: isTestDevice " + testDevice);
            String adUnitId;
            if (testDevice) {
                Log.d("RewardedAds", "loadAd: adUnitId = demoAdUnitId ca-app-pub-3940256099942544/5224354917");
                adUnitId = "ca-app-pub-3940256099942544/5224354917";
            } else {
                Log.d("RewardedAds", "loadAd: adUnitId = liveAdUnitId ca-app-pub-0000000000000000/0000000003");
                adUnitId = "ca-app-pub-0000000000000000/0000000003";
            }
            // uq.a gets the context, the chosen id, this block's request and a
            // RewardedLoadCallback, which stores whatever loads in RewardedAds.ad.
            uq.a(appContext, adUnitId,
                    adRequest, new RewardedLoadCallback());
        }
    }
}
