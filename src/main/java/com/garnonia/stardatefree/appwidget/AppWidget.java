/*
 * Draws the stardate home screen widget and keeps it ticking. Each ACTION_APPWIDGET_UPDATE
 * reaching onReceive fetches every placed instance of this provider and redraws each through
 * updateAllWidgets and updateAppWidget. It then arms the next alarm, whose PendingIntent carries
 * that same action, until onDisabled cancels it. updateAppWidget refreshes AlarmScheduler's time
 * and stardates and builds fresh views with click targets, row visibility and sizing. It records
 * row state in the static activeRowCount and rowVisibility fields, which all instances in the
 * process share. Resizes and onUpdate end in the same per-instance redraw without arming an alarm.
 */
package com.garnonia.stardatefree.appwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import app.stardate.AlarmScheduler;

import com.garnonia.stardatefree.MainActivity;
import com.garnonia.stardatefree.R;
import helpers.AppHelpers;

import sizing.WidgetSizing;

import prefs.PrefUtils;

/**
 * Home screen widget with up to five stardate rows. Each ACTION_APPWIDGET_UPDATE redraws all
 * instances and arms one exact alarm (inexact without the exact alarm permission), and that
 * alarm sends the next update, giving a self-repeating tick.
 */
public class AppWidget extends AppWidgetProvider {

    /**
     * Static, so it holds the value from the latest redraw of any instance.
     */
    public static int activeRowCount = 0;
    /**
     * Index 0 to 4 matches llStardateRow1 to llStardateRow5; each updateAppWidget call rewrites
     * all five entries.
     */
    public static final boolean[] rowVisibility = new boolean[5];
    /**
     * The fixed request code 0 and an intent naming this receiver and the update action make
     * every call return an equal PendingIntent. This is why onDisabled can cancel the alarm armed
     * in setAppWidgetAlarm.
     */
    public static PendingIntent clockTickPendingIntent(Context context) {

        Log.i("AppWidgetProvider", "clockTickPendingIntent'd");
        Intent intent = new Intent(context, AppWidget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // FLAG_IMMUTABLE states mutability as Android 12 and later require; FLAG_UPDATE_CURRENT
        // lets a matching stored intent be reused with current extras.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Redraws each id in turn; an empty array draws nothing, and nothing on this path arms the
     * alarm.
     */
    public static void updateAllWidgets(Context context, AppWidgetManager appWidgetManager,
                                         int[] appWidgetIds) {
        Log.i("AppWidgetProvider", "loopThruAppwidgetIds'd");
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }

    }
    /**
     * Because clockTickPendingIntent returns an equal PendingIntent each time, a new call replaces
     * any pending tick instead of adding a second one.
     */
    public static void setAppWidgetAlarm(Context context) {
        Log.i("AppWidgetProvider", "setAppWidgetAlarm'd ");

        // The interval comes from the stored preference, falling back to the integer resource; for
        // example, a stored 60000 puts the next tick 60 seconds after now.
        long intervalMillis = PrefUtils.getLong(context, context.getResources().getString(R.string.pref_appwidget_interval_millis_key), context.getResources().getInteger(R.integer.pref_appwidget_interval_millis_default));

        Log.i("AppWidgetProvider", "System.currentTimeMillis: " + System.currentTimeMillis());
        long triggerAtMillis = System.currentTimeMillis() + intervalMillis;
        Log.i("AppWidgetProvider", "triggerAtMillis: " + triggerAtMillis);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // canScheduleExactAlarms exists only from API 31, so the SDK test must short-circuit
        // first; older devices take the exact branch.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                && !alarmManager.canScheduleExactAlarms()) {
            // Without the exact alarm permission an exact alarm throws, so the tick is inexact.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    triggerAtMillis, clockTickPendingIntent(context));
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    triggerAtMillis, clockTickPendingIntent(context));
        }
        Log.i("AppWidgetProvider", "setAppWidgetAlarm: alarmManager.setExactAndAllowWhileIdle");


    }

    /**
     * Builds a new RemoteViews for one instance and pushes it whole, so click targets, row
     * visibility and sizing are set again on every call rather than kept from the last update.
     */
    public static void updateAppWidget(@NonNull final Context context,
                                        @NonNull final AppWidgetManager appWidgetManager,
                                        final int appWidgetId ) {
        Log.i("AppWidgetProvider", "updateAppWidget'd");

        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        PendingIntent mainActivityPendingIntent = PendingIntent.getActivity(context,
                    0,
                    mainActivityIntent,
                    pendingIntentFlags);

        // Get the layout for the App Widget and attach on-click listeners

        Intent configIntent = new Intent(context, AppWidgetConfigureActivity.class);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Using the widget id as request code keeps each instance's PendingIntent distinct;
        // intents differing only in extras would otherwise match, and FLAG_UPDATE_CURRENT would
        // let one instance's extra overwrite another's.
        PendingIntent configPendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, pendingIntentFlags);
        configIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE + appWidgetId);

        RemoteViews views;
        views = new RemoteViews(context.getPackageName(), R.layout.app_widget_bitmap_text);


        // Both reconfigure areas open the configure screen for this instance, while the stardate
        // block opens the main activity.
        views.setOnClickPendingIntent(R.id.llReConfigClickable1, configPendingIntent);
        views.setOnClickPendingIntent(R.id.llReConfigClickable2, configPendingIntent);

        views.setOnClickPendingIntent(R.id.llStardates, mainActivityPendingIntent);
        // todo: probably need a refactor of this
        AlarmScheduler.updateTime(context);
		// Runs once per instance, so with three widgets placed, the time and stardates are
		// recomputed three times per tick.
		AlarmScheduler.updateStardates(context);

        // Only stored in the static field; the row visibility below comes from the per-row flags,
        // not from this count.
        activeRowCount = AppHelpers.getIntPref(context,R.integer.pref_appwidget_active_row_count_default, context, context.getResources().getString(R.string.pref_appwidget_active_row_count_key));

        Log.i("AppWidgetProvider", "updateAppWidget: activeRowCount " + activeRowCount);
        {
            // Show or hide each stardate row according to its preference
            Log.i("AppWidgetProvider", "setVisibleRows'd");
            // Each row flag defaults to true, so all five rows show until false is stored under
            // that row's key.
            boolean isTosActive = PrefUtils.getBoolean(context, context.getResources().getString(R.string.pref_appwidget_config_enabled_tos_key), true);
            if (isTosActive ) {
                views.setViewVisibility(R.id.llStardateRow1, View.VISIBLE);
                rowVisibility[0] = true;
                Log.i("AppWidgetProvider", "updateAppWidget: tvWidgetStardate1: " + AlarmScheduler.stardateTos);
            }else{
                // GONE rather than INVISIBLE lets the remaining rows close up instead of leaving a
                // gap.
                views.setViewVisibility(R.id.llStardateRow1, View.GONE);
                rowVisibility[0] = false;
            }

            if (PrefUtils.getBoolean(context, context.getResources().getString(R.string.pref_appwidget_config_enabled_tng_key), true)) {
                views.setViewVisibility(R.id.llStardateRow2, View.VISIBLE);
                rowVisibility[1] = true;
                Log.i("AppWidgetProvider", "updateAppWidget: tvWidgetStardate2: " + AlarmScheduler.stardateTng);
            } else {
                views.setViewVisibility(R.id.llStardateRow2, View.GONE);
                rowVisibility[1] = false;
            }

            if (PrefUtils.getBoolean(context, context.getResources().getString(R.string.pref_appwidget_config_enabled_con_key), true)) {
                views.setViewVisibility(R.id.llStardateRow3, View.VISIBLE);
                rowVisibility[2] = true;
                Log.i("AppWidgetProvider", "updateAppWidget: tvWidgetStardate3: " + AlarmScheduler.stardateCon);
            } else {
                views.setViewVisibility(R.id.llStardateRow3, View.GONE);
                rowVisibility[2] = false;
            }

            if (PrefUtils.getBoolean(context, context.getResources().getString(R.string.pref_appwidget_config_enabled_sto_key), true)) {
                views.setViewVisibility(R.id.llStardateRow4, View.VISIBLE);
                rowVisibility[3] = true;
                Log.i("AppWidgetProvider", "updateAppWidget: tvWidgetStardate4: " + AlarmScheduler.stardateSto);
            } else {
                views.setViewVisibility(R.id.llStardateRow4, View.GONE);
                rowVisibility[3] = false;
            }

            if (PrefUtils.getBoolean(context, context.getResources().getString(R.string.pref_appwidget_config_enabled_stk_key), true)) {
                views.setViewVisibility(R.id.llStardateRow5, View.VISIBLE);
                rowVisibility[4] = true;
                Log.i("AppWidgetProvider", "updateAppWidget: tvWidgetStardate5: " + AlarmScheduler.stardateStk);
            } else {
                views.setViewVisibility(R.id.llStardateRow5, View.GONE);
                rowVisibility[4] = false;
            }
        }

        // Sizing reads the options bundle the host keeps for this instance, so each instance is
        // laid out for its own dimensions.
        WidgetSizing.applyOptions(
                context,
                appWidgetManager.getAppWidgetOptions(appWidgetId),
                views);
        // Instruct the widget manager to update the widget

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * The host stores newOptions before sending this callback, so the redraw at the end reads the
     * new size through getAppWidgetOptions.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager,
                                          int appWidgetId,
                                          Bundle newOptions){
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        Log.i("AppWidgetProvider", "onAppWidgetOptionsChanged: ");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.i("AppWidgetProvider", "onOnAppWidgetOptionsChanged'd");
        RemoteViews  views = new RemoteViews(context.getPackageName(),
                R.layout.app_widget_bitmap_text);

        WidgetSizing.applyOptions(
				context,
                newOptions,
                views);


        // Redraws only this instance and leaves the alarm as it is.
        updateAppWidget(context, appWidgetManager, appWidgetId);

    }

    @Override
    public final void onReceive(Context context, @NonNull Intent intent) {
        // super.onReceive passes update broadcasts that carry EXTRA_APPWIDGET_IDS to onUpdate; the
        // alarm intent from clockTickPendingIntent has no ids, so the branch below is what redraws
        // on each tick.
        super.onReceive(context, intent);
        Log.i("AppWidgetProvider", "onReceive'd " + intent.toString());
        Log.i("AppWidgetProvider", "onOnReceive'd ! " + intent.getAction());
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, getClass().getName());
            // Ids are fetched from the manager rather than the intent, so a tick reaches every
            // placed instance.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            updateAllWidgets(context, appWidgetManager, appWidgetIds);
            // Re-arming after each redraw keeps the cycle alive; a system-sent update also
            // re-arms, replacing any tick already pending.
            setAppWidgetAlarm(context);

        }

        if ("com.garnonia.stardate.RECONFIGURE_WIDGET".equals(intent.getAction())) {
            // Respond to widget click to reconfigure
            Log.i("AppWidgetProvider", "onReceive: RECONFIGURE_WIDGET " + intent.getAction());
            context.startActivity(intent);
        }
    }

    /**
     * Removing one instance leaves the alarm armed; it is cancelled in onDisabled, once the last
     * instance is gone.
     */
    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.i("AppWidgetProvider", "onDeleted'd");

    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        Log.i("AppWidgetProvider", "onDisabled'd");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(clockTickPendingIntent(context));

    }

    /**
     * Arms nothing; the first alarm is armed when an update broadcast next reaches onReceive.
     */
    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        Log.i("AppWidgetProvider", "onEnabled'd");

    }

    /**
     * Redraws the given ids without arming the alarm, which onReceive does for the same broadcast.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.i("AppWidgetProvider", "onUpdate'd");

        updateAllWidgets(context, appWidgetManager, appWidgetIds);
    }
}
