package com.garnonia.stardatefree;

import static com.garnonia.stardatefree.AdsTest.bannerContainer;
import static com.garnonia.stardatefree.AdsTest.click;
import static com.garnonia.stardatefree.AdsTest.prefs;
import static com.garnonia.stardatefree.AdsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.ConsentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ads.ForewordDialog;
import consentinfo.ConsentInfo;
import interstitial.InterstitialAds;

/** Foreword, consent form, consent wall and the privacy-options button, consent required by the test. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * Package of the pro app, which the wall's negative button opens or looks up in the store.
     */
    static final String PRO = "com.garnonia.stardatepro";
    static final String CHOICE = "IABTCF_PurposeConsents";

    private HelpActivity help;

    @Before
    @After
    public void reset() {
        AdsTest.resetAdState();
    }

    /** Consent required, personalised ads refused by the form, foreword already stopped: the wall shows at once. */
    private AlertDialog wall() {
        ConsentInfo.setRequired(true, false);
        // With the foreword turned off, the consent form runs as soon as the activity starts.
        prefs().edit().putBoolean("show_gdpr_foreword_dialog", false).commit();
        help = start(HelpActivity.class).get();
        assertEquals("the form gave its choice", "0000000000", prefs().getString(CHOICE, null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private void press(AlertDialog dialog, int button) {
        // The idle lets the button's handler run and any next dialog appear.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The wall's button led to the consent form again, whose refusal brings a new wall. */
    private void assertFormAgain(AlertDialog wall) {
        assertFalse(wall.isShowing());
        // Callers remove CHOICE before pressing, so finding zeros again proves that the form ran a
        // second time.
        assertEquals("0000000000", prefs().getString(CHOICE, null));
        Dialog next = ShadowDialog.getLatestDialog();
        assertNotSame(wall, next);
        assertTrue(next.isShowing());
    }

    @Test
    public void forewordShowsUntilItsButtonThenConsentForm() {
        ConsentInfo.setRequired(true, true);
        help = start(HelpActivity.class).get();
        Dialog foreword = ShadowDialog.getLatestDialog();
        assertTrue(foreword instanceof ForewordDialog && foreword.isShowing());
        assertNull("no form while the foreword shows", prefs().getString(CHOICE, null));
        assertNull("no ads before consent", InterstitialAds.ad);
        assertEquals(0, bannerContainer(help).getChildCount());

        // The foreword's button is the only way past it; until then, no form runs and no ads load.
        foreword.findViewById(R.id.bGDPRforeword).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(foreword.isShowing());
        assertFalse("stopped for good", prefs().getBoolean("show_gdpr_foreword_dialog", true));
        assertEquals("the consent form gave its choice", "1111111111", prefs().getString(CHOICE, null));
        assertNotNull("ads start after consent", InterstitialAds.ad);
        assertEquals(1, bannerContainer(help).getChildCount());
        // The latest dialog is still the foreword, so no wall was created after consent.
        assertSame("no wall after consent", foreword, ShadowDialog.getLatestDialog());
    }

    @Test
    public void wallPositiveShowsFormAgain() {
        AlertDialog wall = wall();
        // Clearing the stored choice lets assertFormAgain tell a fresh form run from the first
        // one.
        prefs().edit().remove(CHOICE).commit();
        press(wall, DialogInterface.BUTTON_POSITIVE);
        assertFormAgain(wall);
    }

    @Test
    public void wallCancelShowsFormAgain() {
        AlertDialog wall = wall();
        prefs().edit().remove(CHOICE).commit();
        // Cancelling the wall leads back to the form, just as the positive button does.
        wall.cancel();
        ShadowLooper.idleMainLooper();
        assertFormAgain(wall);
    }

    /** Negative: the store page while the pro app is missing, the pro app once it is installed. */
    @Test
    public void wallNegativeOpensProAppOrStorePage() {
        AlertDialog wall = wall();
        press(wall, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(wall.isShowing());
        assertSame("no new wall", wall, ShadowDialog.getLatestDialog());
        // With no launchable pro app installed, the negative button starts a market URI for the
        // pro package.
        assertEquals("market://details?id=" + PRO, shadowOf(help).getNextStartedActivity().getDataString());

        // Registering a launcher activity for the pro package lets the package manager resolve it,
        // so the negative button now launches that activity with no data URI.
        ResolveInfo pro = new ResolveInfo();
        pro.activityInfo = new ActivityInfo();
        pro.activityInfo.packageName = PRO;
        pro.activityInfo.name = PRO + ".MainActivity";
        shadowOf(help.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PRO), pro);
        // A wall is shown directly, because the earlier one is already gone.
        ConsentManager.instance.showConsentWall(help, help);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        Intent launch = shadowOf(help).getNextStartedActivity();
        assertEquals(PRO + ".MainActivity", launch.getComponent().getClassName());
        assertNull(launch.getData());
    }

    /** The privacy-options button shows only while privacy options are required, and opens them. */
    @Test
    public void privacyButtonShownWhenRequiredAndOpensOptions() {
        ConsentInfo.setRequired(true, true);
        SettingsActivity settings = start(SettingsActivity.class).get();
        View privacy = settings.findViewById(R.id.ibSettings3);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        // The foreword is still active, so the consent form has not run yet.
        assertNull("the foreword still holds the consent form back", prefs().getString(CHOICE, null));
        click(settings, R.id.ibSettings3);
        // Tapping the button runs the privacy-options form, which stores all ones.
        assertEquals("the privacy-options form gave its choice", "1111111111", prefs().getString(CHOICE, null));
    }
}
