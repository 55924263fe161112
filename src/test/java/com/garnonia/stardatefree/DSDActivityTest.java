package com.garnonia.stardatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.stardate.TngStardateFormatter;
import app.stardate.TosStardateFormatter;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import prefs.PrefUtils;

/** Date to stardate: arrows, field and screen resets, the two switchers, and the stored state. */
@RunWith(RobolectricTestRunner.class)
public class DSDActivityTest {

  static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("uuuu-MMM-dd'T'HH:mm:ssx");
  /** What each system reads at its stardate zero (era choice 0), in switcher order. */
  static final String[][] ZEROS = {
      {"TOS", "[00]0000.0000", "2265-Jan-01T00:00:00+00"},
      {"TNG", "0000.0000", "2323-Jan-01T00:00:00+00"},
      {"CON", "41000.0000", "2364-Jan-01T00:00:00+00"},
      {"STO", "87000.0000", "2410-Jan-01T00:00:00+00"},
      {"STK", "0000.00100000", "0000-Jan-01T00:00:00+00"}};

  /** Fresh ads, consent and billing state; the what's-new dialog already seen (shared with SDDActivityTest). */
  @Before
  public void quiet() {
    app.ads.ConsentManager.instance = null;
    interstitial.InterstitialAds.ad = null;
    video.AdConsentHelper.ad = null;
    rewarded.RewardedAds.ad = null;
    consentinfo.ConsentInfo.setRequired(false, false);
    billing.BillingStandIn.setPurchased(false);
    Context c = RuntimeEnvironment.getApplication();
    PrefUtils.putInt(58, c, "last_version_code");
    PrefUtils.setBoolean(c, "whats_new_free_dismissed", true);
  }

  static String text(TextView v) {
    return v.getText().toString();
  }

  static ZonedDateTime shown(TextView v) {
    return ZonedDateTime.parse(text(v), SHOWN);
  }

  static void assertAboutNow(TextView v) {
    assertTrue(text(v), Math.abs(Duration.between(ZonedDateTime.now(), shown(v)).getSeconds()) < 5);
  }

  /** Stores a custom date-time as the screen saves it, then opens the screen. */
  static ActivityController<DSDActivity> open(int... ymdhms) {
    Context c = RuntimeEnvironment.getApplication();
    String[] keys = {"year", "month", "day", "hour", "min", "sec"};
    for (int i = 0; i < ymdhms.length; i++) {
      PrefUtils.putInt(ymdhms[i], c, "dsd_custom_datetime_" + keys[i]);
    }
    return Robolectric.buildActivity(DSDActivity.class).setup();
  }

  /** Touches an arrow, holds it for the given time while the looper runs, and lets go. */
  static void hold(View arrow, long millis) {
    arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    ShadowLooper.idleMainLooper();
  }

  static void tap(View arrow) {
    hold(arrow, 0);
  }

  @Test
  public void convertsStepsResetsSwitchesAndKeepsItsState() {
    ActivityController<DSDActivity> screen = open();
    DSDActivity a = screen.get();
    // a fresh screen shows now and its TOS stardate
    assertAboutNow(a.customDateTimeText);
    assertEquals("TOS", a.stardateSwitcherButton.getText().toString());
    ZonedDateTime now = shown(a.customDateTimeText);
    assertEquals(TosStardateFormatter.getIssuedStardate(a, now), text(a.customStardateText));

    tap(a.dateYearUpButton);
    a.dateDayText.performLongClick();
    ZonedDateTime stepped = now.withYear(now.getYear() + 1).withDayOfMonth(1);
    assertEquals(stepped.format(SHOWN), text(a.customDateTimeText));
    assertEquals(TosStardateFormatter.getIssuedStardate(a, stepped), text(a.customStardateText));

    a.stardateSwitcherButton.performClick();
    assertEquals("TNG", a.stardateSwitcherButton.getText().toString());
    assertEquals(TngStardateFormatter.getTngStardate(a, stepped), text(a.customStardateText));

    a.dateTimeSwitcherButton.performClick();
    assertEquals(View.INVISIBLE, a.dateLayout.getVisibility());
    assertEquals(View.VISIBLE, a.timeLayout.getVisibility());
    assertEquals(a.getString(R.string.datetime_switcher_hhmmss), a.dateTimeSwitcherButton.getText().toString());

    // Reset: now again, on the date panel
    a.resetButton.performClick();
    assertAboutNow(a.customDateTimeText);
    assertEquals(View.VISIBLE, a.dateLayout.getVisibility());

    // long-press Reset: the stardate zero of TNG, which survives leaving the screen
    a.resetButton.performLongClick();
    assertEquals("0000.0000", text(a.customStardateText));
    screen.pause().stop().destroy();
    DSDActivity again = open().get();
    assertEquals("TNG", again.stardateSwitcherButton.getText().toString());
    assertEquals("2323-Jan-01T00:00:00+00", text(again.customDateTimeText));
    assertEquals("0000.0000", text(again.customStardateText));
  }

  /** Each arrow steps its own field and wraps within its unit with no carry; holding repeats, faster. */
  @Test
  public void arrowsStepTheirFieldWithoutCarryAndRepeatWhileHeld() {
    DSDActivity a = open(2023, 12, 31, 23, 59, 59).get();
    tap(a.dateMonthUpButton);
    tap(a.dateDayUpButton);
    tap(a.dateYearUpButton);
    a.dateTimeSwitcherButton.performClick();
    tap(a.timeHourUpButton);
    tap(a.timeMinUpButton);
    tap(a.timeSecUpButton);
    assertEquals("2024-Jan-01T00:00:00+00", text(a.customDateTimeText));
    assertEquals("2024 1 1 0 0 0", fields(a));
    assertEquals(TosStardateFormatter.getIssuedStardate(a, a.customDateTime), text(a.customStardateText));

    tap(a.timeHourDownButton);
    tap(a.timeMinDownButton);
    tap(a.timeSecDownButton);
    a.dateTimeSwitcherButton.performClick();
    tap(a.dateMonthDownButton);
    tap(a.dateDayDownButton);
    tap(a.dateYearDownButton);
    assertEquals("2023-Dec-31T23:59:59+00", text(a.customDateTimeText));

    // held 1.9 s after a release: steps at 0, 200, 390 ... 1890 ms, 11 of 1 then 4 of 2 (59 + 19)
    hold(a.timeSecUpButton, 1900);
    assertEquals("18", text(a.timeSecText));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals("2023-Dec-31T23:59:18+00", text(a.customDateTimeText));
    // saved as the screen shows it
    assertEquals(18, PrefUtils.getInt(-1, a, "dsd_custom_datetime_sec"));

    // a hold that the system cancels ends as a release does
    a.timeSecUpButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    ShadowLooper.idleMainLooper();
    a.timeSecUpButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals("19", text(a.timeSecText));
    assertFalse(a.timeSecUpButton.isPressed());
  }

  static String fields(DSDActivity a) {
    return text(a.dateYearText) + " " + text(a.dateMonthText) + " " + text(a.dateDayText) + " "
        + text(a.timeHourText) + " " + text(a.timeMinText) + " " + text(a.timeSecText);
  }

  /** A long press on a field resets it (year to this year, month and day to 1, time to 0). */
  @Test
  public void longPressOnAFieldResetsIt() {
    DSDActivity a = open(2023, 12, 31, 23, 59, 59).get();
    for (TextView field : new TextView[] {a.dateYearText, a.dateMonthText, a.dateDayText,
        a.timeHourText, a.timeMinText, a.timeSecText}) {
      field.performLongClick();
    }
    int year = ZonedDateTime.now(ZoneOffset.UTC).getYear();
    assertEquals(year + "-Jan-01T00:00:00+00", text(a.customDateTimeText));
    assertEquals(year + " 1 1 0 0 0", fields(a));
  }

  /** Month and year arrows that move the day to the month's end show and store that day, so the
   *  screen opens again on it. */
  @Test
  public void monthAndYearArrowsKeepEveryFieldOnTheDateShown() {
    ActivityController<DSDActivity> screen = open(2024, 1, 31, 12, 0, 0);
    DSDActivity a = screen.get();
    tap(a.dateMonthUpButton);
    assertEquals("2024 2 29 12 0 0", fields(a));
    tap(a.dateYearUpButton);
    assertEquals("2025 2 28 12 0 0", fields(a));
    screen.pause().stop().destroy();
    DSDActivity again = open().get();
    assertEquals("2025-Feb-28T12:00:00+00", text(again.customDateTimeText));
    assertEquals("2025 2 28 12 0 0", fields(again));
  }

  /** Day arrows in February of a common year wrap at 28; the year never passes +-9999. */
  @Test
  public void februaryDayWrapsAt28AndYearStaysWithin9999() {
    for (int year : new int[] {9998, -9998}) {
      DSDActivity a = open(year, 2, 28, 12, 0, 0).get();
      tap(a.dateDayUpButton);
      assertEquals("1", text(a.dateDayText));
      tap(a.dateDayDownButton);
      assertEquals("28", text(a.dateDayText));
      hold(year > 0 ? a.dateYearUpButton : a.dateYearDownButton, 1000);
      String limit = year > 0 ? "9999" : "-9999";
      assertEquals(limit, text(a.dateYearText));
      assertEquals(limit + "-Feb-28T12:00:00+00", text(a.customDateTimeText));
    }
  }

  /** Long-press Reset shows each system's stardate zero; the switcher cycles all five. */
  @Test
  public void longPressResetReadsZeroInEverySystem() {
    DSDActivity a = open(2024, 6, 15, 12, 0, 0).get();
    for (String[] zero : ZEROS) {
      assertEquals(zero[0], a.stardateSwitcherButton.getText().toString());
      a.resetButton.performLongClick();
      assertEquals(zero[0], zero[1], text(a.customStardateText));
      assertEquals(zero[0], zero[2], text(a.customDateTimeText));
      a.stardateSwitcherButton.performClick();
    }
    assertEquals("TOS", a.stardateSwitcherButton.getText().toString());
  }
}
