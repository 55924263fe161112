package com.garnonia.stardatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.ConsentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.List;

import app.ads.InterstitialLoadCallback;
import banner.BannerAdView;
import billing.BillingStandIn;
import consentinfo.ConsentInfo;
import fullscreen.Interstitial;
import interstitial.InterstitialAds;
import rewarded.RewardedAds;
import video.AdConsentHelper;

/** Suspend ads, donate, banner, interstitial on back, rewards, paid user. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * One hour in milliseconds, used to age reward timestamps against System.currentTimeMillis.
     */
    static final long HOUR = 3_600_000L;

    /** Static ad, consent and billing state survives between tests: back to the stand-ins' defaults. */
    static void resetAdState() {
        // Every slot is nulled, so a filled slot means something in the current test loaded an ad,
        // and tests read an emptied slot as an ad that was shown.
        ConsentManager.instance = null;
        InterstitialAds.ad = null;
        AdConsentHelper.ad = null;
        RewardedAds.ad = null;
        // Consent not required and nothing purchased are the defaults that individual tests
        // override.
        ConsentInfo.setRequired(false, false);
        BillingStandIn.setPurchased(false);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static String key(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts an activity with the what's-new dialog already dismissed and lets posted work run. */
    static <T extends Activity> ActivityController<T> start(Class<T> type) {
        // These two values keep the what's-new dialog from showing, so
        // ShadowDialog.getLatestDialog only ever sees ad and consent dialogs; commit writes
        // synchronously, before the activity reads them.
        prefs().edit().putInt("last_version_code", 1000).putBoolean("whats_new_free_dismissed", true).commit();
        // setup drives the activity through create, start and resume, and the idle then runs work
        // it posted, such as ad loads.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the looper lets click effects such as tones, pref writes and finish calls land
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    static ViewGroup bannerContainer(Activity activity) {
        return activity.findViewById(R.id.clBottomContainer);
    }

    /**
     * Running the reset both before and after keeps static state from leaking into later tests,
     * including other classes that run in the same JVM.
     */
    @Before
    @After
    public void reset() {
        resetAdState();
    }

    @Test
    public void resumePlacesOneBanner() {
        ActivityController<MainActivity> controller = start(MainActivity.class);
        ViewGroup container = bannerContainer(controller.get());
        // The first resume adds exactly one BannerAdView.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof BannerAdView);

        // A second pause and resume must not add another banner to the container.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("a later resume reuses the banner", 1, container.getChildCount());
    }

    @Test
    public void backPlaysSoundVibratesAndCloses() {
        Activity help = start(HelpActivity.class).get();
        // The shadow's list of played tones keeps growing across activities, so later counts are
        // compared with this baseline.
        int tones = ShadowToneGenerator.getPlayedTones().size();
        click(help, R.id.ibBackHelp);
        List<ShadowToneGenerator.Tone> played = ShadowToneGenerator.getPlayedTones();
        assertEquals(tones + 1, played.size());
        assertEquals(ToneGenerator.TONE_PROP_PROMPT, played.get(played.size() - 1).type());
        Vibrator vibrator = (Vibrator) help.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Back feedback is a prompt tone plus a 50 ms vibration.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        assertTrue(help.isFinishing());

        // MainActivity's system back gives the same tone, so the count rises by one more.
        Activity main = start(MainActivity.class).get();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(tones + 2, ShadowToneGenerator.getPlayedTones().size());
        assertTrue(main.isFinishing());
    }

    /** Stored back count 1, 2, 3, 4, 5, 0...: the fifth back from a fresh install shows the ad, the sixth not. */
    @Test
    public void interstitialShowsWhenBackCountReachesFive() {
        // Each pass starts a fresh HelpActivity whose resume loads an interstitial, and its back
        // press advances the stored count modulo 6. On back 5 the count stores 5 and the slot is
        // cleared; on back 6 it stores 6 % 6 = 0 and the ad stays.
        for (int back = 1; back <= 6; back++) {
            Activity help = start(HelpActivity.class).get();
            assertNotNull("the resume loads an interstitial", InterstitialAds.ad);
            click(help, R.id.ibBackHelp);
            assertEquals(back % 6, prefs().getInt(key(R.string.activity_count_key), -1));
            assertEquals("shown (slot cleared) on back " + back, back == 5, InterstitialAds.ad == null);
        }
    }

    @Test
    public void noInterstitialWhileRewardYoungerThanFourHours() {
        // Count 4 makes the next back the fifth, which would show the interstitial, but a reward
        // received 3 h ago is still inside the four-hour window.
        long now = System.currentTimeMillis();
        prefs().edit().putInt(key(R.string.ad_reward_amount_key), 1)
                .putLong(key(R.string.ad_reward_received_time_key), now - 3 * HOUR)
                .putInt(key(R.string.activity_count_key), 4).commit();
        click(start(HelpActivity.class).get(), R.id.ibBackHelp);
        assertNotNull("3 h old reward: no interstitial", InterstitialAds.ad);

        // The count is set back to 4 because the previous back moved it on; with the reward now 5
        // h old, the same back shows the ad.
        prefs().edit().putLong(key(R.string.ad_reward_received_time_key), now - 5 * HOUR)
                .putInt(key(R.string.activity_count_key), 4).commit();
        click(start(HelpActivity.class).get(), R.id.ibBackHelp);
        assertNull("5 h old reward: the interstitial shows", InterstitialAds.ad);
    }

    /** Help > About > ads page: the rewarded ad's reward is stored; a second tap meanwhile is refused. */
    @Test
    public void suspendAdsStoresRewardAndRefusesSecondTap() {
        ActivityController<HelpActivity> controller = start(HelpActivity.class);
        HelpActivity help = controller.get();
        // About, then the ads page: opening it loads a rewarded ad.
        click(help, R.id.bHelpAbout);
        click(help, R.id.tbHelpAds);
        assertNotNull(RewardedAds.ad);
        // The timestamp taken before the tap brackets the stored reward time.
        long before = System.currentTimeMillis();
        click(help, R.id.bSuspendAds);
        assertNull("shown and dismissed", RewardedAds.ad);
        assertEquals(1, prefs().getInt(key(R.string.ad_reward_amount_key), 0));
        long received = prefs().getLong(key(R.string.ad_reward_received_time_key), 0);
        assertTrue(received >= before && received <= System.currentTimeMillis());

        // The resume reloads a rewarded ad, but a second tap inside the reward window is refused
        // with an error tone, and the stored time stays unchanged.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNotNull("the resume loads a new rewarded ad", RewardedAds.ad);
        click(help, R.id.bSuspendAds);
        assertNotNull("second tap refused: the ad is not shown", RewardedAds.ad);
        List<ShadowToneGenerator.Tone> played = ShadowToneGenerator.getPlayedTones();
        assertEquals(ToneGenerator.TONE_SUP_ERROR, played.get(played.size() - 1).type());
        assertEquals(received, prefs().getLong(key(R.string.ad_reward_received_time_key), 0));
    }

    /** A reward taken 5 hours ago is cleared on start, so suspend ads works again. */
    @Test
    public void suspendAdsWorksAgainOnceTheRewardHasExpired() {
        // A reward received 5 h ago is older than the window, so starting the activity clears it.
        prefs().edit().putInt(key(R.string.ad_reward_amount_key), 1)
                .putLong(key(R.string.ad_reward_received_time_key), System.currentTimeMillis() - 5 * HOUR).commit();
        HelpActivity help = start(HelpActivity.class).get();
        click(help, R.id.bHelpAbout);
        click(help, R.id.tbHelpAds);
        assertNotNull(RewardedAds.ad);
        click(help, R.id.bSuspendAds);
        assertNull("the rewarded ad is shown", RewardedAds.ad);
        // A receive time within the last hour proves this tap rewrote it.
        assertTrue(prefs().getLong(key(R.string.ad_reward_received_time_key), 0) > System.currentTimeMillis() - HOUR);
    }

    @Test
    public void donateShowsThankYouAfterVideoAd() {
        HelpActivity help = start(HelpActivity.class).get();
        click(help, R.id.bHelpAbout);
        click(help, R.id.tbHelpDonate);
        assertNotNull(AdConsentHelper.ad);
        // No dialog exists before the video ad, so the next dialog found is the thank-you.
        assertNull(ShadowDialog.getLatestDialog());
        click(help, R.id.bDonateAd);
        assertNull("the video ad was shown", AdConsentHelper.ad);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        TextView message = thanks.findViewById(android.R.id.message);
        assertEquals("\nTHANK YOU\n", message.getText().toString());
    }

    /** Paid: no consent request, no ads loaded, no banner, and back neither counts nor shows an interstitial. */
    @Test
    public void paidUserRunsNoAdCode() {
        // The purchase is set while consent is required and the count stands at 4, so an unpaid
        // user would see both a consent request and an interstitial.
        BillingStandIn.setPurchased(true);
        ConsentInfo.setRequired(true, true);
        prefs().edit().putBoolean("restart", false).putInt(key(R.string.activity_count_key), 4).commit();
        HelpActivity help = start(HelpActivity.class).get();
        // isInfoUpdated false means the consent information was never requested.
        assertFalse("no consent request", ((ConsentInfo) ConsentManager.instance.consentInfo).isInfoUpdated());
        assertNull("no consent dialog", ShadowDialog.getLatestDialog());
        assertEquals(0, bannerContainer(help).getChildCount());
        assertNull(InterstitialAds.ad);
        assertNull(RewardedAds.ad);

        // An interstitial is loaded by hand. After back, the slot still holds the same object,
        // which shows none was shown, and the count stays at 4.
        Interstitial.load(help, "test", null, new InterstitialLoadCallback());
        Interstitial loaded = InterstitialAds.ad;
        click(help, R.id.ibBackHelp);
        assertSame(loaded, InterstitialAds.ad);
        assertEquals(4, prefs().getInt(key(R.string.activity_count_key), -1));
        assertTrue(help.isFinishing());
    }
}
