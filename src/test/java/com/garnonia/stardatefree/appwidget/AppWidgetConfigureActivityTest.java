/*
 * Tests AppWidgetConfigureActivity against a widget created by Robolectric's shadow
 * AppWidgetManager. setUp places the widget and opens the screen with its id; the helpers click,
 * touch and read views and preferences. The tests cover commit (redraw, alarm and result), density
 * scaling, a start without an id, row toggles, the period and unit pickers, pressed colours and
 * fine-tune repeat. click idles the main looper so posted work runs before the checks; touch does
 * not, so tests that depend on timing advance the looper themselves.
 */
package com.garnonia.stardatefree.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.os.SystemClock;
import android.view.Display;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.garnonia.stardatefree.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import app.stardate.AlarmScheduler;

/** The widget's configuration screen, started by the host with the widget's id. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetConfigureActivityTest {

    /**
     * These fields are rebuilt in setUp, so each test gets a fresh widget id and a fresh
     * configuration screen for it.
     */
    private Context context;
    private AppWidgetManager manager;
    private int widgetId;
    private AppWidgetConfigureActivity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(context);
        // createWidget places a widget with this layout and returns its new id.
        widgetId = shadowOf(manager).createWidget(AppWidget.class, R.layout.app_widget_bitmap_text);
        activity = Robolectric.buildActivity(AppWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        // Idling lets work posted during activity setup finish before the test starts.
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sends one touch event at (1, 1) with the given action; DOWN and UP are sent separately so a
     * test can hold a button between them.
     */
    private void touch(int id, int action) {
        activity.findViewById(id).dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0));
    }

    /**
     * Reads a boolean preference with true as the fallback, so an absent key counts as on and only
     * a stored false reads as off.
     */
    private boolean pref(int key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(key), true);
    }

    private float widgetTextSize() {
        // Returns the text size in px of the first stardate in the widget's current views.
        return ((TextView) shadowOf(manager).getViewFor(widgetId).findViewById(R.id.tvWidgetStardate1)).getTextSize();
    }

    /** Choose rows, a 5 s period and a larger text, then Commit: the widget is redrawn with them, its tick is
     *  armed 5 s on, and the host gets RESULT_OK with the widget id. */
    @Test
    public void commitRedrawsSchedulesAndReturnsTheWidgetId() {
        // Baseline size, taken before any change, against which the committed size is compared.
        float textBefore = widgetTextSize();
        // Turning row 2 off leaves four rows, which both the hidden-row check and the size formula
        // below rely on.
        click(R.id.clSDSelectRow2);
        click(R.id.tbWijconUpdate);
        // One step right moves the unit from M to S, and the unit change restarts the period at 5,
        // giving the 5 s tick checked below.
        click(R.id.bWijconUpdateUnitRight);
        click(R.id.tbWijconTextFineTune);
        // Holding the button for 150 ms gives one step at the press and one at 100 ms, two steps
        // in all, which is the 2 dp in the size formula.
        touch(R.id.bWijConTextFineTuneUp, MotionEvent.ACTION_DOWN);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(150));
        touch(R.id.bWijConTextFineTuneUp, MotionEvent.ACTION_UP);

        // Taken before commit, so it gives the lower bound for the alarm's trigger time.
        long start = System.currentTimeMillis();
        click(R.id.tbWijConCommit);
        // The commit toggle stays checked after the click, while the activity finishes.
        assertTrue(((ToggleButton) activity.findViewById(R.id.tbWijConCommit)).isChecked());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        View widget = shadowOf(manager).getViewFor(widgetId);
        assertEquals(View.GONE, widget.findViewById(R.id.llStardateRow2).getVisibility());
        float density = context.getResources().getDisplayMetrics().density;
        // four rows instead of five ((110 - 52) dp / 4 / 1.6 instead of / 5 / 1.6) plus the fine-tune's 2 dp
        assertEquals(textBefore + ((58f / 4 - 58f / 5) / 1.6f + 2f) * density, widgetTextSize(), 0.01f);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm must be armed, so commit replaces any earlier tick instead of adding a
        // second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger must lie 5 s after a moment between the click and now.
        assertTrue(alarm.triggerAtTime >= start + 5000L && alarm.triggerAtTime <= System.currentTimeMillis() + 5000L);
        // The tick's PendingIntent is explicit to AppWidget, so the widget's own provider receives
        // it.
        assertEquals(new ComponentName(context, AppWidget.class), shadowOf(alarm.operation).getSavedIntent().getComponent());
    }

    /** On a display whose physical xdpi (400) differs from its density bucket, the screen keeps
     *  the bucket's dp scaling, also when opened again. */
    @Test
    public void dpScalingFollowsTheDensityBucket() {
        // The density is read before the display change, so it can be compared with what the
        // reopened screen uses.
        float density = context.getResources().getDisplayMetrics().density;
        shadowOf(((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY)).setXdpi(400f);
        // The screen is opened twice and only the last instance is checked, so reopening must
        // leave the bucket density unchanged as well.
        for (int i = 0; i < 2; i++) {
            activity = Robolectric.buildActivity(AppWidgetConfigureActivity.class,
                    new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        }
        assertEquals(density, activity.getResources().getDisplayMetrics().density, 0f);
    }

    /** Started without a widget id the screen closes at once and the host gets RESULT_CANCELED. */
    @Test
    public void withoutWidgetIdTheScreenCloses() {
        // Built with no extras, so no widget id reaches the screen.
        Activity bare = Robolectric.buildActivity(AppWidgetConfigureActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bare).getResultCode());
    }

    /** A row tap switches the row off or on, saves it and its colour, and at least one row stays on;
     *  the labels show the live stardates. */
    @Test
    public void rowTapsToggleAndSaveKeepingOneRowOn() {
        // The row labels show the same strings that AlarmScheduler holds for the current
        // stardates.
        assertEquals(AlarmScheduler.stardateTos, text(R.id.tvSDSelectTOS));
        assertEquals(AlarmScheduler.stardateStk.toString(), text(R.id.tvSDSelectSTK));

        int[] rows = {R.id.clSDSelectRow1, R.id.clSDSelectRow2, R.id.clSDSelectRow3, R.id.clSDSelectRow4, R.id.clSDSelectRow5};
        // Tapping rows 1 to 5 turns rows 1 to 4 off; the fifth tap would leave no row on, so it is
        // refused, STK stays checked and the stored row count is 1.
        for (int row : rows) {
            click(row);
        }
        assertFalse(((ToggleButton) activity.findViewById(R.id.tbSDSelectTOS)).isChecked());
        assertFalse(pref(R.string.pref_appwidget_config_enabled_sto_key));
        // A row that is off is drawn grey.
        assertEquals(Color.parseColor("#666666"), ((TextView) activity.findViewById(R.id.tvSDSelectTOS)).getCurrentTextColor());
        assertTrue(((ToggleButton) activity.findViewById(R.id.tbSDSelectSTK)).isChecked());
        assertTrue(pref(R.string.pref_appwidget_config_enabled_stk_key));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(context.getString(R.string.pref_appwidget_active_row_count_key), -1));

        // Switching row 1 back on restores its orange text and saves the colour as the string
        // "#ff9900".
        click(R.id.clSDSelectRow1);
        assertTrue(((ToggleButton) activity.findViewById(R.id.tbSDSelectTOS)).isChecked());
        assertTrue(pref(R.string.pref_appwidget_config_enabled_tos_key));
        assertEquals(Color.parseColor("#ff9900"), ((TextView) activity.findViewById(R.id.tvSDSelectTOS)).getCurrentTextColor());
        assertEquals("#ff9900", PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_appwidget_config_color_tos_key), null));
    }

    /** The period steps through the whole list of its unit (up to 60 min, 60 s), not only 0..3;
     *  the unit stays within H..S and a unit change restarts the period; each step stores the interval. */
    @Test
    public void periodReachesTheWholeListAndUnitIsClamped() {
        // Opening the update panel shows the starting period 1 and unit M.
        click(R.id.tbWijconUpdate);
        assertEquals("1", text(R.id.tvTextUpdatePeriodRight));
        assertEquals("M", text(R.id.tvTextUpdateUnitRight));
        // Six steps from 1 reach 60; 60 minutes is stored as 3600000 ms.
        for (int i = 0; i < 6; i++) {
            click(R.id.bWijconUpdatePeriodRight);
        }
        assertEquals("60", text(R.id.tvTextUpdatePeriodRight));
        assertEquals(3600000L, PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(context.getString(R.string.pref_appwidget_interval_millis_key), -1));

        // From M one step right reaches S and the second is held at S; the change of unit restarts
        // the period at 5.
        click(R.id.bWijconUpdateUnitRight);
        click(R.id.bWijconUpdateUnitRight);
        assertEquals("S", text(R.id.tvTextUpdateUnitRight));
        assertEquals("5", text(R.id.tvTextUpdatePeriodRight));
        // Seven steps from 5 reach 60, the last entry of the seconds list.
        for (int i = 0; i < 7; i++) {
            click(R.id.bWijconUpdatePeriodRight);
        }
        assertEquals("60", text(R.id.tvTextUpdatePeriodRight));

        // Three unit steps left pass M and stop at H, the third being held at H; one period step
        // left then shows 1, and 1 H stores the same 3600000 ms as 60 M.
        click(R.id.ibWijconUpdateUnitLeft);
        click(R.id.ibWijconUpdateUnitLeft);
        click(R.id.ibWijconUpdateUnitLeft);
        click(R.id.ibWijconUpdatePeriodLeft);
        assertEquals("H", text(R.id.tvTextUpdateUnitRight));
        assertEquals("1", text(R.id.tvTextUpdatePeriodRight));
        assertEquals(3600000L, PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(context.getString(R.string.pref_appwidget_interval_millis_key), -1));
    }

    /** Pressing a right-hand option shows its pressed colour, releasing restores it. */
    @Test
    public void pressedOptionShowsThePressedColour() {
        click(R.id.tbWijconUpdate);
        // With DOWN sent and no UP, the button is held, so its label keeps the pressed colour.
        touch(R.id.bWijconUpdatePeriodRight, MotionEvent.ACTION_DOWN);
        assertEquals(ContextCompat.getColor(context, R.color.anakiwa_pressed),
                ((TextView) activity.findViewById(R.id.tvTextUpdatePeriodRight)).getCurrentTextColor());
        touch(R.id.bWijconUpdatePeriodRight, MotionEvent.ACTION_UP);
        assertEquals(ContextCompat.getColor(context, R.color.anakiwa),
                ((TextView) activity.findViewById(R.id.tvTextUpdatePeriodRight)).getCurrentTextColor());

        // The unit button uses its own colour pair, golden_tainoi, rather than the period's
        // anakiwa.
        touch(R.id.bWijconUpdateUnitRight, MotionEvent.ACTION_DOWN);
        assertEquals(ContextCompat.getColor(context, R.color.golden_tainoi_pressed),
                ((TextView) activity.findViewById(R.id.tvTextUpdateUnitRight)).getCurrentTextColor());
    }

    /** Holding a fine-tune button steps once at once and then every 100 ms until released; the value is
     *  shown with its sign and stored; a long press on the value resets it. */
    @Test
    public void fineTuneRepeatsWhileHeld() {
        click(R.id.tbWijconTextFineTune);
        // Held for 350 ms: one step at the press and three more at 100, 200 and 300 ms give 4; the
        // extra second after UP proves stepping stops at release.
        touch(R.id.bWijConTextFineTuneUp, MotionEvent.ACTION_DOWN);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(350));
        touch(R.id.bWijConTextFineTuneUp, MotionEvent.ACTION_UP);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The value is shown with two digits.
        assertEquals("04", text(R.id.tvWijConTextFineTuneValue));
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(context.getString(R.string.pref_appwidget_config_textsize_finetune_index_key), 0));

        // A long press resets the value; one down step from there shows 01, with the sign shown in
        // its own view.
        activity.findViewById(R.id.tvWijConTextFineTuneValue).performLongClick();
        touch(R.id.bWijConTextFineTuneDown, MotionEvent.ACTION_DOWN);
        // Idling without moving the clock forward runs only the step made at the press, not the
        // repeats.
        ShadowLooper.idleMainLooper();
        touch(R.id.bWijConTextFineTuneDown, MotionEvent.ACTION_UP);
        assertEquals("01", text(R.id.tvWijConTextFineTuneValue));
        assertEquals("\uFE63", text(R.id.tvWijConTextFineTuneValueSign));
    }
}
