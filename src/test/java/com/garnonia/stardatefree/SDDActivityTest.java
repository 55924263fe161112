package com.garnonia.stardatefree;

import static com.garnonia.stardatefree.DSDActivityTest.SHOWN;
import static com.garnonia.stardatefree.DSDActivityTest.assertAboutNow;
import static com.garnonia.stardatefree.DSDActivityTest.shown;
import static com.garnonia.stardatefree.DSDActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.stardate.CustomStardateParser;
import app.stardate.StardateConverter;
import app.stardate.StoStardateParser;
import app.stardate.TngStardateFormatter;
import app.stardate.TosDateConverter;
import app.stardate.TosStardateFormatter;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.ZonedDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import prefs.PrefUtils;

/** Stardate to date: the keypad per system, the switcher, resets, copy and paste, the expanded display. */
@RunWith(RobolectricTestRunner.class)
public class SDDActivityTest {

  static final int[] DIGITS = {R.id.bKeypad_0, R.id.bKeypad_1, R.id.bKeypad_2, R.id.bKeypad_3,
      R.id.bKeypad_4, R.id.bKeypad_5, R.id.bKeypad_6, R.id.bKeypad_7, R.id.bKeypad_8, R.id.bKeypad_9};

  @Before
  public void quiet() {
    new DSDActivityTest().quiet();
  }

  static ActivityController<SDDActivity> open() {
    return Robolectric.buildActivity(SDDActivity.class).setup();
  }

  /** Taps keys: digits, '.' point, '-' plus/minus, '[' or ']' brackets, '<' backspace; returns the stardate shown. */
  static String type(SDDActivity a, String keys) {
    for (char k : keys.toCharArray()) {
      View key = k == '.' ? a.pointButton : k == '-' ? a.plusMinusButton : k == '<' ? a.backspaceButton
          : k == '[' || k == ']' ? a.bracketsButton : a.findViewById(DIGITS[k - '0']);
      key.performClick();
    }
    return text(a.customStardateView);
  }

  static String clear(SDDActivity a) {
    a.backspaceButton.performLongClick();
    return text(a.customStardateView);
  }

  static String date(ZonedDateTime converted) {
    return converted.format(SHOWN);
  }

  static ClipboardManager clipboard() {
    return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
  }

  static void paste(SDDActivity a, String clip) {
    clipboard().setPrimaryClip(ClipData.newPlainText("stardate", clip));
    a.pasteButton.performClick();
  }

  @Test
  public void typesAStardateCopiesPastesExpandsAndKeepsItsState() {
    ActivityController<SDDActivity> screen = open();
    SDDActivity a = screen.get();
    // a fresh screen shows now as a TOS stardate
    assertEquals("TOS", a.stardateSwitcherButton.getText().toString());
    assertAboutNow(a.customDateTimeView);
    ZonedDateTime now = shown(a.customDateTimeView);
    assertEquals(TosStardateFormatter.getIssuedStardate(a, now), text(a.customStardateView));
    // the switcher re-renders the same date-time in TNG, where there are no brackets
    a.stardateSwitcherButton.performClick();
    assertEquals("TNG", a.stardateSwitcherButton.getText().toString());
    assertEquals(TngStardateFormatter.getTngStardate(a, now), text(a.customStardateView));
    assertFalse(a.bracketsButton.isClickable());

    assertEquals("", clear(a));
    assertEquals("41153.7", type(a, "41153.78<"));
    String typed = date(new StardateConverter().tngToDate(a, 41153.7));
    assertEquals(typed, text(a.customDateTimeView));

    a.copyButton.performClick();
    assertEquals("41153.7", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    a.resetButton.performClick();
    assertAboutNow(a.customDateTimeView);
    a.pasteButton.performClick();
    assertEquals("41153.7", text(a.customStardateView));
    assertEquals(typed, text(a.customDateTimeView));

    // a tap on the stardate opens the expanded display once, showing it
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
      a.customStardateView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }
    Intent expand = shadowOf(a).getNextStartedActivity();
    assertEquals(SDDExpandActivity.class.getName(), expand.getComponent().getClassName());
    assertEquals(null, shadowOf(a).getNextStartedActivity());
    SDDExpandActivity big = Robolectric.buildActivity(SDDExpandActivity.class, expand).setup().get();
    assertEquals("41153.7", text(big.expandedStardateView));

    // leaving and coming back keeps the system and the date-time
    screen.pause().stop().destroy();
    SDDActivity again = open().get();
    assertEquals("TNG", again.stardateSwitcherButton.getText().toString());
    assertEquals(typed, text(again.customDateTimeView));
    assertEquals(TngStardateFormatter.getTngStardate(a, again.customDateTime), text(again.customStardateView));
  }

  /**
   * In each system a typed stardate, cut to the system's length limit, gives the
   * converter's date-time; in TOS the issue and stardate follow the keys too.
   */
  @Test
  public void entryInEachSystemGivesTheConvertersDate() {
    SDDActivity a = open().get();
    String[][] entries = { // keys, what the length limit keeps
        {"[12]3456.7000011", "[12]3456.70000"},
        {"41153.7000001111", "41153.700000"},
        {"41153.70000111", "41153.70000"},
        {"87153.70000111", "87153.70000"},
        {"2024.04570000111", "2024.04570000"}};
    ZonedDateTime[] expected = {
        new TosDateConverter().getTosToDate(a, 12, 3456.7),
        new StardateConverter().tngToDate(a, 41153.7),
        new StardateConverter().conToDate(a, 41153.7),
        new StoStardateParser().parseStoStardate(a, 87153.7),
        CustomStardateParser.parseCustomStardate(a, BigDecimal.valueOf(2024.0457))};
    for (int i = 0; i < 5; i++) {
      clear(a);
      assertEquals(entries[i][1], type(a, entries[i][0]));
      assertEquals(entries[i][1], date(expected[i]), text(a.customDateTimeView));
      a.stardateSwitcherButton.performClick();
    }
  }

  /** The keypad's rules: point, sign and brackets in TOS and in the other systems. */
  @Test
  public void keypadRulesForPointSignAndBrackets() {
    SDDActivity a = open().get();
    clear(a);
    assertEquals("", type(a, "."));
    assertEquals("[3]", type(a, "[3]]"));
    assertEquals("[3]", type(a, "."));      // a point needs a digit after "]"
    assertEquals("[3]1.", type(a, "1.."));   // and only one
    assertEquals("[-3]1.", type(a, "-"));    // the sign goes in the issue
    assertEquals("[3]1", type(a, "-<"));
    a.stardateSwitcherButton.performClick();
    clear(a);
    assertEquals("-", type(a, "-."));       // a bare sign takes no point
    assertEquals("-12.", type(a, "12."));
    assertEquals("12.", type(a, "-"));
    assertEquals("12.", type(a, "[]"));     // no brackets outside TOS
    assertEquals("", clear(a));
  }

  /** Paste clamps a value out of the system's range; an empty clipboard changes nothing. */
  @Test
  public void pasteClampsToTheRangeAndIgnoresAnEmptyClipboard() {
    SDDActivity a = open().get();
    a.stardateSwitcherButton.performClick();
    paste(a, "1234567");
    assertEquals("999999.9999", text(a.customStardateView));
    String clamped = date(new StardateConverter().tngToDate(a, 999999.9999));
    assertEquals(clamped, text(a.customDateTimeView));
    clipboard().clearPrimaryClip();
    a.pasteButton.performClick();
    assertEquals("999999.9999", text(a.customStardateView));
    assertEquals(clamped, text(a.customDateTimeView));
  }

  /** With the defaults, the stardate DSD shows for a date, typed into SDD in the same system, gives
   *  that date back (CON before and after its zero, to its type's 0.0075; TOS). */
  @Test
  public void stardatesShownByDsdTypedIntoSddGiveBackItsDates() {
    int[][] dates = {{2024, 2, 29, 12, 0, 0}, {2371, 10, 19, 13, 27, 41}};
    for (String system : new String[] {"CON", "TOS"}) {
      for (int[] d : dates) {
        ActivityController<DSDActivity> dsdScreen = DSDActivityTest.open(d);
        DSDActivity dsd = dsdScreen.get();
        while (!dsd.stardateSwitcherButton.getText().toString().equals(system)) {
          dsd.stardateSwitcherButton.performClick();
        }
        ZonedDateTime want = shown(dsd.customDateTimeText);
        String stardate = text(dsd.customStardateText);
        dsdScreen.pause().stop().destroy();

        SDDActivity sdd = open().get();
        while (!sdd.stardateSwitcherButton.getText().toString().equals(system)) {
          sdd.stardateSwitcherButton.performClick();
        }
        clear(sdd);
        // TOS keys: the brackets around the issue, its sign last
        String keys = stardate.startsWith("[-") ? "[" + stardate.substring(2) + "-" : stardate;
        type(sdd, keys);
        long off = Duration.between(want, shown(sdd.customDateTimeView)).getSeconds();
        assertTrue(system + " " + stardate + " gives " + text(sdd.customDateTimeView), Math.abs(off) < 300);
      }
    }
  }

  /** The expanded display shows the whole stardate on one line, sized to the screen. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void expandedDisplayShowsEveryCharacter() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDDExpandActivity.class)
        .putExtra(SDDExpandActivity.EXTRA_STARDATE, "41153.700000");
    SDDExpandActivity big = Robolectric.buildActivity(SDDExpandActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    TextView v = big.expandedStardateView;
    assertEquals(1, v.getLineCount());
    assertEquals(0, v.getLayout().getEllipsisCount(0));
    assertTrue(v.getLayout().getLineWidth(0) <= v.getWidth() - v.getTotalPaddingLeft() - v.getTotalPaddingRight());
  }

  /** Empty TOS brackets, as in "12[]" typed or "[-]" pasted, read as issue 0 instead of throwing. */
  @Test
  public void emptyTosBracketsReadAsIssueZero() {
    SDDActivity a = open().get();
    clear(a);
    assertEquals("[0]", type(a, "12[]"));
    for (String clip : new String[] {"12[]", "[-]"}) {
      paste(a, clip);
      assertEquals(clip, "[0]", text(a.customStardateView));
      assertEquals(clip, "2265-Jan-01T00:00:00+00", text(a.customDateTimeView));
    }
    // nor does a paste with no number in or after its brackets
    paste(a, "[x]y");
    assertEquals("2265-Jan-01T00:00:00+00", text(a.customDateTimeView));
  }

  /** A screen opened on a saved system other than TOS shows its date-time in that system's zone. */
  @Test
  public void opensInTheSavedSystemsZone() {
    Context c = RuntimeEnvironment.getApplication();
    PrefUtils.setString(c, "sdd_active_stardate", "TNG");
    PrefUtils.putInt(2, c, "pref_tng_settings_cdt_timezone");
    String[] keys = {"year", "month", "day", "hour", "min", "sec"};
    int[] fields = {2024, 12, 1, 12, 0, 0};
    for (int i = 0; i < 6; i++) {
      PrefUtils.putInt(fields[i], c, "sdd_custom_datetime_" + keys[i]);
    }
    SDDActivity a = open().get();
    assertEquals("2024-Dec-01T12:00:00-08", text(a.customDateTimeView));
  }

  /** The STK stardate keeps its last four digits at half size. */
  @Test
  public void stkStardateKeepsItsHalfSizeDigits() {
    PrefUtils.setString(RuntimeEnvironment.getApplication(), "sdd_active_stardate", "STK");
    SDDActivity a = open().get();
    Spanned shown = (Spanned) a.customStardateView.getText();
    RelativeSizeSpan[] spans = shown.getSpans(0, shown.length(), RelativeSizeSpan.class);
    assertEquals(1, spans.length);
    assertEquals(0.5f, spans[0].getSizeChange(), 0f);
    assertEquals(9, shown.getSpanStart(spans[0]));
    assertEquals(13, shown.getSpanEnd(spans[0]));
  }

  /** Long-press Reset shows each system's stardate zero; the switcher cycles all five. */
  @Test
  public void longPressResetReadsZeroInEverySystem() {
    SDDActivity a = open().get();
    for (String[] zero : DSDActivityTest.ZEROS) {
      assertEquals(zero[0], a.stardateSwitcherButton.getText().toString());
      a.resetButton.performLongClick();
      assertEquals(zero[0], zero[1], text(a.customStardateView));
      assertEquals(zero[0], zero[2], text(a.customDateTimeView));
      a.stardateSwitcherButton.performClick();
    }
    assertEquals("TOS", a.stardateSwitcherButton.getText().toString());
  }
}
