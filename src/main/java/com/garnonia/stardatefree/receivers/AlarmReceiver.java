/*
 * On each broadcast, lets AlarmScheduler handle the alarm and then schedule the next one, so every
 * delivery arms the following alarm.
 */
package com.garnonia.stardatefree.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.stardate.AlarmScheduler;

/**
 * The type Alarm receiver.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public final String logTag;

    /**
     * Instantiates a new Alarm receiver.
     */
    public AlarmReceiver() {
        logTag = this.getClass().getName();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i(logTag, "onReceive: ");

        // Handling runs before rescheduling.
        AlarmScheduler.handleAlarm(context);
        AlarmScheduler.scheduleAlarm(context);
    }
}
