package app.stardate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;


import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.receivers.AlarmReceiver;
import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import java.time.ZonedDateTime;

import prefs.PrefUtils;

/**
 * Keeps the current time of each stardate system and the five current stardates, and arms the
 * alarm chain of AlarmReceiver. updateTime takes "now" in each system's custom date-time zone;
 * updateStardates formats those times with the stored settings of each system.
 */
public final class AlarmScheduler {

    private static final String TAG = "AlarmScheduler";
    private static final int ALARM_REQUEST_CODE = 0;

    // The current time of each system, in that system's custom date-time zone.
    public static ZonedDateTime timeTos;
    public static ZonedDateTime timeTng;
    public static ZonedDateTime timeCon;
    public static ZonedDateTime timeSto;
    public static ZonedDateTime timeStk;

    // The current stardates, as of the last updateStardates.
    public static String stardateTos = "";
    public static String stardateTng = "";
    public static String stardateCon = "";
    public static String stardateSto = "";
    // The STK text keeps its half-size last digits.
    public static CharSequence stardateStk = "";

    private AlarmScheduler() {
    }

    private static ZonedDateTime now(Context context, int defaultRes, int keyRes) {
        int zoneIndex = AppHelpers.getIntPref(context, defaultRes, context, context.getResources().getString(keyRes));
        return ZonedDateTime.now(StardateApplication.getCustomDateTimeZoneId(zoneIndex));
    }

    public static void updateTime(Context context) {
        timeTos = now(context, R.integer.pref_tos_settings_cdt_timezone_default, R.string.pref_tos_settings_cdt_timezone_key);
        timeTng = now(context, R.integer.pref_tng_settings_cdt_timezone_default, R.string.pref_tng_settings_cdt_timezone_key);
        timeCon = now(context, R.integer.pref_con_settings_cdt_timezone_default, R.string.pref_con_settings_cdt_timezone_key);
        timeSto = now(context, R.integer.pref_sto_settings_cdt_timezone_default, R.string.pref_sto_settings_cdt_timezone_key);
        timeStk = now(context, R.integer.pref_stk_settings_cdt_timezone_default, R.string.pref_stk_settings_cdt_timezone_key);
    }

    public static void updateStardates(Context context) {
        if (timeTos == null) {
            updateTime(context);
        }
        stardateTos = TosStardateFormatter.getIssuedStardate(context, timeTos);
        stardateTng = TngStardateFormatter.getTngStardate(context, timeTng);
        stardateCon = ConStardateFormatter.formatCon(context, timeCon);
        stardateSto = StoStardateFormatter.getStoStardate(context, timeSto);
        stardateStk = StkStardateFormatter.formatStardate(context, timeStk);
    }

    /**
     * Handles one alarm of the chain: the current stardates are brought up to date.
     */
    public static void handleAlarm(Context context) {
        updateTime(context);
        updateStardates(context);
    }

    /**
     * Arms the next alarm of the chain, one widget update interval from now, aimed at
     * AlarmReceiver by an explicit intent.
     */
    public static void scheduleAlarm(Context context) {
        long intervalMillis = PrefUtils.getLong(context,
                context.getResources().getString(R.string.pref_appwidget_interval_millis_key),
                context.getResources().getInteger(R.integer.pref_appwidget_interval_millis_default));
        long triggerAtMillis = System.currentTimeMillis() + intervalMillis;
        Log.i(TAG, "scheduleAlarm: triggerAtMillis " + triggerAtMillis);

        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, triggerAtMillis, pendingIntent);
    }
}
