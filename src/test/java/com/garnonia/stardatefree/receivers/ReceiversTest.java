/*
 * Sends broadcasts to BootReceiver and AlarmReceiver and checks what each one redraws or
 * recomputes and which alarm it arms. setUp stores a 5000 ms widget interval, so each armed alarm
 * is expected between start + 5 s and now + 5 s. send() broadcasts and then idles the main looper,
 * so the receivers have finished before the assertions run.
 */
package com.garnonia.stardatefree.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.appwidget.AppWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import app.stardate.AlarmScheduler;

/** The boot and alarm receivers, reached by broadcasts as the system sends them. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private Context context;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Stored before every test, so each receiver arms its alarm 5 s ahead.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(context.getString(R.string.pref_appwidget_interval_millis_key), 5000L).commit();
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /** After boot every placed widget is redrawn and its tick (explicit to AppWidget) armed again; any other
     *  action reaching BootReceiver does nothing. */
    @Test
    public void bootRedrawsPlacedWidgetsAndReArmsTheirTick() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int id = shadowOf(manager).createWidget(AppWidget.class, R.layout.app_widget_bitmap_text);
        ShadowLooper.idleMainLooper();
        // Row 3 of the placed widget, which is expected to show stardateCon after boot.
        TextView stardate = shadowOf(manager).getViewFor(id).findViewById(R.id.tvWidgetStardate3);
        stardate.setText("x");
        // a reboot clears the alarm placing armed
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarms.peekNextScheduledAlarm().operation);

        // An explicit ACTION_MY_PACKAGE_REPLACED sent to BootReceiver must neither redraw (the
        // text stays "x") nor arm an alarm.
        send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setComponent(new ComponentName(context, BootReceiver.class)));
        assertEquals("x", stardate.getText().toString());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        long start = System.currentTimeMillis();
        // An implicit boot broadcast must redraw the placed widget and arm its tick again.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(AlarmScheduler.stardateCon, stardate.getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= start + 5000L && alarm.triggerAtTime <= System.currentTimeMillis() + 5000L);
        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(new ComponentName(context, AppWidget.class), tick.getComponent());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, tick.getAction());
    }

    /** An alarm tick brings the current stardates up to date and arms the next tick, explicit to
     *  AlarmReceiver, one interval on; firing it keeps the chain going. */
    @Test
    public void alarmTickUpdatesStardatesAndArmsTheNext() {
        // The value is blanked, so a later match proves the receiver recomputed it.
        AlarmScheduler.stardateTos = "";
        long start = System.currentTimeMillis();
        // An explicit intent to AlarmReceiver, as the armed tick delivers it.
        send(new Intent(context, AlarmReceiver.class));
        assertTrue(AlarmScheduler.stardateTos.matches("\\[-?\\d+\\]-?\\d+\\.\\d+"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // RTC, not RTC_WAKEUP, so the tick does not wake the device.
        assertEquals(AlarmManager.RTC, alarm.type);
        assertTrue(alarm.triggerAtTime >= start + 5000L && alarm.triggerAtTime <= System.currentTimeMillis() + 5000L);
        assertEquals(new ComponentName(context, AlarmReceiver.class), shadowOf(alarm.operation).getSavedIntent().getComponent());

        AlarmScheduler.stardateTos = "";
        // Firing the armed alarm must refill the stardate and replace the alarm with a new one,
        // keeping exactly one armed.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        assertFalse(AlarmScheduler.stardateTos.isEmpty());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertNotSame(alarm, alarms.peekNextScheduledAlarm());
    }
}
