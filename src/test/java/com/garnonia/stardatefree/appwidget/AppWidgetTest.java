/*
 * Places AppWidget through Robolectric's shadow AppWidgetManager and checks what the provider
 * draws and which clicks it wires. It also checks the alarm tick that keeps the widget current,
 * how its text fits at several sizes and row counts, and that disabling the widget cancels the
 * tick. place() creates the widget and idles the main looper so the provider's update has run;
 * stardate() reads a view from the widget's current views. Preferences committed before place()
 * decide what the provider draws.
 */
package com.garnonia.stardatefree.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.garnonia.stardatefree.MainActivity;
import com.garnonia.stardatefree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import app.stardate.AlarmScheduler;
import sizing.WidgetSizing;

/** The home-screen widget, placed through the shadow AppWidgetManager as a launcher places it. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {

    private Context context;
    private AppWidgetManager manager;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(context);
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the new widget's id after the provider's posted work has run.
     */
    private int place() {
        int id = shadowOf(manager).createWidget(AppWidget.class, R.layout.app_widget_bitmap_text);
        ShadowLooper.idleMainLooper();
        return id;
    }

    private TextView stardate(int id, int viewId) {
        return shadowOf(manager).getViewFor(id).findViewById(viewId);
    }

    /** Placed: the enabled rows show the current stardates, a disabled row is hidden; the bars open the
     *  configuration for this widget and the stardate block opens the main screen. */
    @Test
    public void placedWidgetShowsEnabledRowsAndOpensConfigAndMain() {
        // TNG is turned off before placing, and the test then expects row 2 to be hidden while row
        // 5 stays visible.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_appwidget_config_enabled_tng_key), false).commit();
        int id = place();
        View view = shadowOf(manager).getViewFor(id);

        assertEquals(AlarmScheduler.stardateTos, stardate(id, R.id.tvWidgetStardate1).getText().toString());
        // The expected form is a bracketed integer followed by a decimal number, each of which may
        // be negative.
        assertTrue(AlarmScheduler.stardateTos.matches("\\[-?\\d+\\]-?\\d+\\.\\d+"));
        assertEquals(AlarmScheduler.stardateSto, stardate(id, R.id.tvWidgetStardate4).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.llStardateRow2).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.llStardateRow5).getVisibility());

        // The bar's click starts the configuration screen with this widget's id as its extra.
        view.findViewById(R.id.llReConfigClickable2).performClick();
        Intent config = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppWidgetConfigureActivity.class.getName(), config.getComponent().getClassName());
        assertEquals(id, config.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        view.findViewById(R.id.llStardates).performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** Placing arms the next tick one configured interval on; the tick's broadcast names AppWidget,
     *  so it reaches the widget, which redraws and arms the next one. */
    @Test
    public void tickRedrawsAndReArmsAtTheConfiguredInterval() {
        // A 5 s interval gives the alarm a known window for the check below.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(context.getString(R.string.pref_appwidget_interval_millis_key), 5000L).commit();
        long start = System.currentTimeMillis();
        int id = place();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= start + 5000L && alarm.triggerAtTime <= System.currentTimeMillis() + 5000L);
        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(new ComponentName(context, AppWidget.class), tick.getComponent());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, tick.getAction());

        // The placeholder "x" is set, so after the alarm fires only a redraw can change the text.
        stardate(id, R.id.tvWidgetStardate1).setText("x");
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        assertNotEquals("x", stardate(id, R.id.tvWidgetStardate1).getText().toString());
        // After firing there is still exactly one alarm, and it is a new one, so each tick arms
        // the next.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertNotSame(alarm, alarms.peekNextScheduledAlarm());
    }

    /** On Android 12+ without the exact alarm permission the tick is still armed, as an
     *  inexact alarm instead of the exact one the platform refuses. */
    @Test
    public void withoutExactAlarmPermissionTheTickIsInexact() {
        // Simulates a device that refuses exact alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        place();
        assertEquals(1, alarms.getScheduledAlarms().size());
        // A nonzero window length marks the alarm as inexact.
        assertNotEquals(0L, alarms.peekNextScheduledAlarm().getWindowLengthMs());
    }

    /** At the provider's minimum, at a large size, and with five, two and one rows, each title
     *  fits its column on one line and each stardate its row, whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsFitTheWidgetAtEverySize() {
        // Keys are in row order, so i < size[2] turns on the first size[2] rows and turns off the
        // rest.
        int[] enabledKeys = {R.string.pref_appwidget_config_enabled_tos_key, R.string.pref_appwidget_config_enabled_tng_key,
                R.string.pref_appwidget_config_enabled_con_key, R.string.pref_appwidget_config_enabled_sto_key,
                R.string.pref_appwidget_config_enabled_stk_key};
        float density = context.getResources().getDisplayMetrics().density;
        // Each entry is a width in dp, a height in dp and the number of enabled rows.
        for (int[] size : new int[][] {{250, 110, 5}, {400, 260, 5}, {320, 160, 2}, {250, 110, 1}}) {
            SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
            for (int i = 0; i < 5; i++) {
                prefs.putBoolean(context.getString(enabledKeys[i]), i < size[2]);
            }
            prefs.commit();
            int id = place();
            Bundle options = new Bundle();
            // The provider sizes its rows from the minimum width and the maximum height in these
            // options.
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, size[0]);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, size[1]);
            manager.updateAppWidgetOptions(id, options);
            ShadowLooper.idleMainLooper();
            View view = shadowOf(manager).getViewFor(id);
            // The views are measured and laid out at exactly width × density by height × density
            // px, since no host lays them out here.
            view.measure(View.MeasureSpec.makeMeasureSpec((int) (size[0] * density), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((int) (size[1] * density), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            for (int i = 0; i < size[2]; i++) {
                // A row's height is taken from the parent of its title view.
                int rowHeight = ((View) view.findViewById(WidgetSizing.TITLE_IDS[i]).getParent()).getHeight();
                for (int viewId : new int[] {WidgetSizing.TITLE_IDS[i], WidgetSizing.STARDATE_IDS[i]}) {
                    TextView text = view.findViewById(viewId);
                    String where = text.getText() + " at " + size[0] + "x" + size[1] + " dp, " + size[2] + " rows";
                    // Four checks for each text: a single line, no ellipsis, text width within the
                    // inner width, and layout height plus padding within the row.
                    assertEquals(where, 1, text.getLineCount());
                    assertEquals(where, 0, text.getLayout().getEllipsisCount(0));
                    assertTrue(where, text.getPaint().measureText(text.getText().toString())
                            <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
                    assertTrue(where, text.getLayout().getHeight() + text.getTotalPaddingTop()
                            + text.getTotalPaddingBottom() <= rowHeight);
                }
            }
        }
    }

    /** Resizing redraws the rows sized to the new widget; removing the last widget cancels the tick. */
    @Test
    public void resizeRedrawsAndDisablingCancelsTheAlarm() {
        int id = place();
        // Text size at the default placement, against which the larger size after resizing is
        // compared.
        float small = stardate(id, R.id.tvWidgetStardate1).getTextSize();

        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 400);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 300);
        manager.updateAppWidgetOptions(id, options); // the host sends OPTIONS_CHANGED
        ShadowLooper.idleMainLooper();
        assertTrue(stardate(id, R.id.tvWidgetStardate1).getTextSize() > small);

        assertEquals(1, alarms.getScheduledAlarms().size());
        // An explicit broadcast of ACTION_APPWIDGET_DISABLED, as the system sends when the last
        // widget is removed.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(context, AppWidget.class)));
        ShadowLooper.idleMainLooper();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
