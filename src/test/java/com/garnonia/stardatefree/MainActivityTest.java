/*
 * Tests the main screen under Robolectric and holds static helpers that other screen tests import.
 * The helpers tap a view and drain the main looper, read text, toggle state, int preferences and
 * raw resources, and compute each system's current stardate from the formatters, so
 * assertLiveStardates can compare it with what the screen shows after one UI update interval. Ads,
 * consent and billing live in static fields, so resetAds runs before every test here and in the
 * help tests to keep one test's state out of the next.
 */
package com.garnonia.stardatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.ToggleButton;


import app.stardate.AlarmScheduler;
import app.stardate.ConStardateFormatter;
import app.stardate.StkStardateFormatter;
import app.stardate.StoStardateFormatter;
import app.stardate.TngStardateFormatter;
import app.stardate.TosStardateFormatter;

import com.garnonia.stardatefree.fragments.MainStardateRows;
import app.ads.ConsentManager;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stardate.settings.StardateSettingsFragment;

/** Main screen: start, what's-new dialog, buttons, row settings, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** The system date-time of the clock, and the four-column data block. */
  static final String CLOCK = "-?\\d{4}-\\w{3}-\\d{2}T\\d{2}:\\d{2}:\\d{2}";
  /**
   * Three lines of four space-separated numbers, with no newline after the last, e.g. "1 2 3 4\n5
   * 6 7 8\n9 10 11 12".
   */
  static final String DATA = "(\\d+( \\d+){3}\\n){2}\\d+( \\d+){3}";
  /**
   * Index order 0 to 4 matches the order of the array returned by stardatesNow.
   */
  private static final int[] ROWS = {R.id.tvStardateTOS, R.id.tvStardateTNG, R.id.tvStardateCON,
      R.id.tvStardateSTO, R.id.tvStardateSTK};

  @Before
  public void before() {
    resetAds();
  }

  /** Ads, consent and billing stand-ins back to their defaults (statics outlive a test). */
  static void resetAds() {
    ConsentManager.instance = null;
    interstitial.InterstitialAds.ad = null;
    video.AdConsentHelper.ad = null;
    rewarded.RewardedAds.ad = null;
    consentinfo.ConsentInfo.setRequired(false, false);
    billing.BillingStandIn.setPurchased(false);
  }

  static void idle(long millis) {
    // Advances the paused main looper's clock by millis and runs every task due by then; idle(0)
    // runs only what is already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  static void click(Activity a, int id) {
    a.findViewById(id).performClick();
    // Without the idle, updates posted by the click handler would not yet show when the test reads
    // the screen.
    idle(0);
  }

  static int pref(Context c, int key, int def) {
    // Tests pass -1 as def so an unset key is told apart from a saved 0.
    return PreferenceManager.getDefaultSharedPreferences(c).getInt(c.getString(key), def);
  }

  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  static boolean checked(Activity a, int id) {
    return ((ToggleButton) a.findViewById(id)).isChecked();
  }

  static String raw(Context c, int id) {
    InputStream in = c.getResources().openRawResource(id);
    // The "\\A" delimiter matches only at the start of input, so next() returns the whole resource
    // as one token; an empty resource makes next() throw.
    return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
  }

  /** TOS, TNG, CON, STO, STK stardates of this moment (in each system's custom zone), from the formatters. */
  static String[] stardatesNow(Context c) {
    // Refreshes the time fields read just below; without it the stardates would come from stale
    // times.
    AlarmScheduler.updateTime(c);
    return new String[] {TosStardateFormatter.getIssuedStardate(c, AlarmScheduler.timeTos),
        TngStardateFormatter.getTngStardate(c, AlarmScheduler.timeTng), ConStardateFormatter.formatCon(c, AlarmScheduler.timeCon),
        StoStardateFormatter.getStoStardate(c, AlarmScheduler.timeSto), StkStardateFormatter.formatStardate(c, AlarmScheduler.timeStk).toString()};
  }

  /** Blanks the views and lets one UI update interval pass: each view must then show its system's stardate. */
  static void assertLiveStardates(Activity a, int[] views, int... systems) {
    for (int v : views) {
      ((TextView) a.findViewById(v)).setText("");
    }
    // Stardates taken before and after the wait bracket whatever the screen wrote during the
    // interval.
    String[] before = stardatesNow(a);
    idle(pref(a, R.string.pref_app_settings_ui_update_millis_key, 1000));
    String[] after = stardatesNow(a);
    for (int i = 0; i < views.length; i++) {
      // systems[i] indexes the stardatesNow array, so views[i] must show the stardate of that
      // system.
      String shown = text(a, views[i]), b = before[systems[i]], f = after[systems[i]];
      // On a slow machine the stardate may tick more than once in between.
      assertTrue(shown + " is not now " + b, shown.equals(b) || shown.equals(f)
          || shown.length() == b.length() && shown.compareTo(b) > 0 && shown.compareTo(f) < 0);
    }
  }

  @Test
  public void startTicksTheClockFillsTheDataAndShowsLiveStardates() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    String clock = text(a, R.id.tvSystemDateTime);
    // The clock must carry a +00 offset, as in 2024-Feb-29T12:00:00+00.
    assertTrue(clock, clock.matches(CLOCK + "\\+00"));
    assertTrue(text(a, R.id.tvMainData1).matches(DATA));
    // as many lines as the data view's style shows
    assertEquals(((TextView) a.findViewById(R.id.tvMainData1)).getMaxLines(), text(a, R.id.tvMainData1).split("\n").length);
    ((TextView) a.findViewById(R.id.tvSystemDateTime)).setText("");
    assertLiveStardates(a, ROWS, 0, 1, 2, 3, 4);
    // The clock was blanked before the wait, so non-empty text proves the live update rewrote it.
    assertFalse(text(a, R.id.tvSystemDateTime).isEmpty());
  }

  @Test
  public void whatsNewShowsOnFreshInstallAndItsButtonClosesItForGood() {
    Robolectric.buildActivity(MainActivity.class).setup();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(raw(dialog.getContext(), R.raw.stardate_whats_new),
        ((TextView) dialog.findViewById(R.id.tvWhatsNew)).getText().toString());
    dialog.findViewById(R.id.bWhatsNew).performClick();
    assertFalse(dialog.isShowing());
    Robolectric.buildActivity(MainActivity.class).setup();
    // The same dialog object means the second start created no new what's-new dialog once it had
    // been closed.
    assertSame(dialog, ShadowDialog.getLatestDialog());
  }

  @Test
  public void theFourButtonsOpenDsdSddHelpAndSettings() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    int[] buttons = {R.id.bDateToStardate, R.id.bStardateToDate, R.id.bDocs, R.id.bSettings};
    Class<?>[] screens = {DSDActivity.class, SDDActivity.class, HelpActivity.class, SettingsActivity.class};
    for (int i = 0; i < buttons.length; i++) {
      a.findViewById(buttons[i]).performClick();
      // getNextStartedActivity removes the intent it returns, so each pass reads only the one
      // started by its own button.
      assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void rowOpensItsSettingsWhoseTabsSaveChangeAndResetThatStardate() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Row 2 is the TNG row, which is why the live stardate on top is checked as system 1.
    click(a, R.id.clStardateRow2);
    assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frStardateRowsFragmentContainerView)
        instanceof StardateSettingsFragment);
    int[] top = {R.id.tvStardate};
    assertLiveStardates(a, top, 1);
    String firstEra = text(a, R.id.tvStardate);

    // Each tab: a choice is saved and the live stardate on top follows it.
    int[][] tabChoiceKey = {
        {R.id.tbStardateSettings2, R.id.tbSettingsStardateZero2, R.string.pref_tng_settings_stardate_zero_key, 1},
        {R.id.tbStardateSettings1, R.id.tbSettingsStardateTypeII, R.string.pref_tng_settings_stardate_type_key, 1},
        {R.id.tbStardateSettings3, R.id.tbSettingsTimezoneStarFleetCommandZonecdt,
            R.string.pref_tng_settings_cdt_timezone_key, 2},
        {R.id.tbStardateSettings4, R.id.tbSettingsDaysPerYearAverage,
            R.string.pref_tng_settings_stardate_days_per_year_key, 1}};
    // Each entry is tab, choice inside that tab, preference key, and the int that choice must
    // save.
    for (int[] t : tabChoiceKey) {
      click(a, t[0]);
      click(a, t[1]);
      assertTrue(checked(a, t[0]) && checked(a, t[1]));
      assertEquals(t[3], pref(a, t[2], -1));
      assertLiveStardates(a, top, 1);
      if (t[1] == R.id.tbSettingsStardateZero2) {
        // Only the part before the point is compared, since choosing the other stardate zero must
        // change it.
        assertNotEquals(firstEra.split("\\.")[0], text(a, R.id.tvStardate).split("\\.")[0]);
      }
    }

    // A long press on the zero tab resets it to its default.
    String before = text(a, R.id.tvStardate);
    a.findViewById(R.id.tbStardateSettings2).performLongClick();
    // performLongClick is not followed by an idle the way click is, so the looper is drained here.
    idle(0);
    assertEquals(0, pref(a, R.string.pref_tng_settings_stardate_zero_key, -1));
    assertTrue(checked(a, R.id.tbSettingsStardateZero1) && !checked(a, R.id.tbSettingsStardateZero2));
    assertLiveStardates(a, top, 1);
    assertNotEquals(before, text(a, R.id.tvStardate));

    // The side button must swap the settings fragment back for the stardate rows.
    click(a, R.id.bMainStardateSideButton);
    assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frStardateRowsFragmentContainerView)
        instanceof MainStardateRows);
  }
}
