/*
 * Drives SettingsActivity under Robolectric through its five tabs. It checks that each choice is
 * written to shared preferences, that it takes effect from the next resume on, and that a long
 * press on a tab resets that tab's page without the reset being applied again later. The view,
 * preference and looper helpers and the per-test reset come from MainActivityTest. assertTab
 * checks the tab toggles, their indicators and the nested page fragment together.
 */
package com.garnonia.stardatefree;

import static com.garnonia.stardatefree.MainActivityTest.checked;
import static com.garnonia.stardatefree.MainActivityTest.click;
import static com.garnonia.stardatefree.MainActivityTest.idle;
import static com.garnonia.stardatefree.MainActivityTest.pref;
import static com.garnonia.stardatefree.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import app.settings3.FullscreenSettingsFragment;
import app.settings3.SettingsFragment;
import app.settings3.SoundSettingsFragment;
import app.settings3.TimezoneSettingsFragment;
import app.settings3.UiUpdateSettingsFragment;
import app.settings3.VibrateSettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

/** Settings screen and the reset of its Sound, Vibrate and UI-update pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  /**
   * Index i of TABS, INDICATORS and PAGES describes the same tab, so the three arrays must keep
   * one order and one length; assertTab walks them in step.
   */
  private static final int[] TABS = {R.id.tbSettings1, R.id.tbSettings2, R.id.tbSettings3, R.id.tbSettings4,
      R.id.tbSettings5};
  private static final int[] INDICATORS = {R.id.ivtbSettings1Ext, R.id.ivtbSettings2Ext, R.id.ivtbSettings3Ext,
      R.id.ivtbSettings4Ext, R.id.ivtbSettings5Ext};
  private static final Class<?>[] PAGES = {TimezoneSettingsFragment.class, FullscreenSettingsFragment.class,
      SoundSettingsFragment.class, VibrateSettingsFragment.class, UiUpdateSettingsFragment.class};

  @Before
  public void before() {
    // Runs MainActivityTest's reset before every test, so whatever it resets does not carry over
    // from an earlier test.
    MainActivityTest.resetAds();
  }

  /** Exactly tab i is checked with its indicator, and its page is shown. */
  private static void assertTab(SettingsActivity a, int i) {
    // Every tab other than i must be unchecked and its indicator INVISIBLE rather than GONE, so a
    // second checked tab or a wrongly hidden indicator fails here.
    for (int t = 0; t < TABS.length; t++) {
      assertEquals(t == i, checked(a, TABS[t]));
      assertEquals(t == i ? View.VISIBLE : View.INVISIBLE, a.findViewById(INDICATORS[t]).getVisibility());
    }
    // The page sits two levels deep: the activity's container holds a SettingsFragment, and that
    // fragment's child manager holds the page for the current tab.
    Fragment settings = a.getSupportFragmentManager().findFragmentById(R.id.frSettingsActivityFragmentContainerView);
    assertTrue(settings instanceof SettingsFragment);
    assertEquals(PAGES[i], settings.getChildFragmentManager().findFragmentById(R.id.frSettingsFragmentContainerView)
        .getClass());
  }

  @Test
  public void fiveTabsWhoseSettingsAreSavedAndUsed() {
    // setup() takes the activity through create, start and resume, so the first tab is already
    // shown when the checks run.
    ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
    SettingsActivity a = controller.get();
    assertEquals(View.GONE, a.findViewById(R.id.ibSettings3).getVisibility());
    assertTab(a, 0);

    click(a, R.id.tbAppSettingsTimezoneStarFleetCommandZone);
    // -1 is the fallback, so a missing preference fails instead of matching; Star Fleet Command
    // zone is stored as 2.
    assertEquals(2, pref(a, R.string.pref_app_settings_timezone_key, -1));

    click(a, R.id.tbSettings2);
    assertTab(a, 1);
    click(a, R.id.tbAppSettingsScreenFullscreen);
    assertEquals(0, pref(a, R.string.pref_app_settings_screen_key, -1));
    // Fullscreen stores 0 and must hide the status bar; windowed, below, stores 1 and shows it
    // again.
    assertFalse(a.getWindow().getDecorView().getRootWindowInsets().isVisible(WindowInsets.Type.statusBars()));
    click(a, R.id.tbAppSettingsScreenWindowed);
    assertEquals(1, pref(a, R.string.pref_app_settings_screen_key, -1));
    assertTrue(a.getWindow().getDecorView().getRootWindowInsets().isVisible(WindowInsets.Type.statusBars()));

    click(a, R.id.tbSettings3);
    assertTab(a, 2);
    click(a, R.id.tbAppSettingsSoundHigh);
    assertEquals(2, pref(a, R.string.pref_app_settings_sound_level_key, -1));
    // Switching sound off stores 0 and disables the level buttons, while the level chosen before
    // (2) stays saved.
    click(a, R.id.tbAppSettingsSound);
    assertEquals(0, pref(a, R.string.pref_app_settings_sound_key, -1));
    assertFalse(a.findViewById(R.id.tbAppSettingsSoundHigh).isEnabled());

    click(a, R.id.tbSettings4);
    assertTab(a, 3);
    click(a, R.id.tbAppSettingsVibrateLong);
    assertEquals(2, pref(a, R.string.pref_app_settings_vibrate_speed_key, -1));

    click(a, R.id.tbSettings5);
    assertTab(a, 4);
    // One step up shows 2500 and stores the same number of milliseconds.
    click(a, R.id.ibUIupdateMillisUp);
    assertEquals("2500", text(a, R.id.tvUIupdateMillis));
    assertEquals(2500, pref(a, R.string.pref_app_settings_ui_update_millis_key, -1));

    // Used from the next resume on: no tone, the long vibration, the Los Angeles clock every 2.5 s.
    controller.pause().resume();
    // Snapshot of the tones played so far; because sound is now off, clicking ibSettings1 must not
    // add any.
    int tones = ShadowToneGenerator.getPlayedTones().size();
    assertTrue(tones > 0);
    click(a, R.id.ibSettings1);
    assertEquals(tones, ShadowToneGenerator.getPlayedTones().size());
    // The long vibration choice is expected to run for 100 ms.
    assertEquals(100, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
    TextView clock = a.findViewById(R.id.tvSystemDateTime);
    // The clock is blanked and polled in 100 ms steps, at most 26 steps (2.6 s, just over one 2.5
    // s period), until a tick refills it; this lines the test up with the update timer.
    clock.setText("");
    for (int i = 0; i < 26 && clock.length() == 0; i++) {
      idle(100);
    }
    // Blanked right after a tick, the clock must stay empty through 2400 ms and be filled by 2500
    // ms, which pins the period to 2.5 s.
    clock.setText("");
    idle(2400);
    assertEquals(0, clock.length());
    idle(100);
    // The -07 or -08 offset accepts Los Angeles in either summer or winter time.
    assertTrue(clock.getText().toString().matches(MainActivityTest.CLOCK + "-0[78]"));

    // A long press on a tab resets its page.
    a.findViewById(R.id.tbSettings1).performLongClick();
    // idle(0) runs the work the long press posted without moving the clock forward.
    idle(0);
    assertTab(a, 0);
    assertEquals(0, pref(a, R.string.pref_app_settings_timezone_key, -1));
    assertTrue(checked(a, R.id.tbAppSettingsTimezoneUTC) && !checked(a, R.id.tbAppSettingsTimezoneStarFleetCommandZone));
  }

  @Test
  public void aLongPressResetIsNotAppliedAgainOnResume() {
    ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
    SettingsActivity a = controller.get();
    // Each row holds a tab, the choice to make on its page, the preference key and the value that
    // choice stores.
    int[][] tabChoiceKeyValue = {
        {R.id.tbSettings3, R.id.tbAppSettingsSoundHigh, R.string.pref_app_settings_sound_level_key, 2},
        {R.id.tbSettings4, R.id.tbAppSettingsVibrateLong, R.string.pref_app_settings_vibrate_speed_key, 2},
        {R.id.tbSettings5, R.id.ibUIupdateMillisUp, R.string.pref_app_settings_ui_update_millis_key, 2500}};
    for (int[] t : tabChoiceKeyValue) {
      // The page is reset first and the choice is made afterwards; a pause/resume must not reapply
      // the reset, so the stored value and the checked state both survive it.
      a.findViewById(t[0]).performLongClick();
      idle(0);
      click(a, t[1]);
      controller.pause().resume();
      idle(0);
      assertEquals(t[3], pref(a, t[2], -1));
      View choice = a.findViewById(t[1]);
      // A choice that is not a ToggleButton passes this check without a state test; only toggles
      // carry a checked state.
      assertTrue(!(choice instanceof ToggleButton) || ((ToggleButton) choice).isChecked());
    }
    // After all three resets and resumes, the UI-update page still shows the value chosen after
    // its reset.
    assertEquals("2500", text(a, R.id.tvUIupdateMillis));
  }
}
