/*
 * After the device finishes booting, redraws every placed AppWidget instance and then sets the
 * widget alarm again.
 */
package com.garnonia.stardatefree.receivers;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garnonia.stardatefree.appwidget.AppWidget;

/**
 * The type Boot receiver.
 */
public class BootReceiver extends BroadcastReceiver {

    public final String logTag;

    /**
     * Instantiates a new Boot receiver.
     */
    public BootReceiver() {
        logTag = this.getClass().getName();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i(logTag, "onReceive: ");

        // Broadcasts with any other action are logged and otherwise ignored.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context.getPackageName(), AppWidget.class.getName());
            // The ids of all widget instances this package's AppWidget provider has placed; the
            // array is empty when none are placed.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            AppWidget.updateAllWidgets(context, appWidgetManager, appWidgetIds);
            // Runs after the redraw, so the widgets show fresh content before the next timed
            // update is arranged.
            AppWidget.setAppWidgetAlarm(context);
        }
    }
}
