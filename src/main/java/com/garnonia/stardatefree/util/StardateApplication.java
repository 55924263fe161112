package com.garnonia.stardatefree.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.time.ZoneId;

import billing.BillingStandIn;
import insets.WindowInsetsHelper;

/**
 * App-wide helper, created with new wherever it is needed (it is not the manifest's Application):
 * zone choices by index, the premium state and the screen mode.
 */
public class StardateApplication {

    // Zone choices of every time zone setting: 0 UTC, 1 the device's zone, 2 StarFleet Command.
    private static final String STARFLEET_COMMAND_ZONE = "America/Los_Angeles";

    public static Activity activity;
    public static Context context;
    public static ZoneId stardateTimeZone = ZoneId.of("UTC");

    public StardateApplication() {
    }

    private static ZoneId zoneId(int index) {
        if (index == 1) {
            return ZoneId.systemDefault();
        } else if (index == 2) {
            return ZoneId.of(STARFLEET_COMMAND_ZONE);
        }
        return ZoneId.of("UTC");
    }

    /**
     * The zone in which a system's stardate zero is placed.
     */
    public static ZoneId getStardateZoneId(int index) {
        return zoneId(index);
    }

    /**
     * The zone of a system's custom date-time.
     */
    public static ZoneId getCustomDateTimeZoneId(int index) {
        return zoneId(index);
    }

    public static void setStardateTimeZone(int index) {
        stardateTimeZone = getStardateZoneId(index);
        Log.i("StardateApplication", "setStardateTimeZone: " + stardateTimeZone);
    }

    public void setActivityContext(Activity activity, Context context) {
        StardateApplication.activity = activity;
        StardateApplication.context = context;
    }

    /**
     * Applies the stored screen mode to the activity's window at once.
     */
    public static void applyScreenMode(Activity activity, Context context) {
        WindowInsetsHelper.applyInsets(activity);
    }

    public boolean isPremium() {
        return BillingStandIn.isPurchased();
    }

    public boolean isAdsDisabled() {
        return isPremium();
    }
}
