/*
 * Converts a TOS issue number and stardate back into a calendar date-time. getTosToDate reads the
 * TOS preferences and turns issue and stardate into a stardate count at five per day. It adds that
 * many 24-hour days in milliseconds to the stardate zero and returns the result in the chosen
 * custom-date timezone. The zero instant and the result are each shifted back by their zone offset
 * when that zone is on daylight saving time at that instant.
 */
package app.stardate;

import android.text.format.DateUtils;
import android.util.Log;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.SDDActivity;
import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import app.stardate2.StardateConstants;

import java.time.Instant;
import java.time.Year;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

public final class TosDateConverter {

   public String TAG = "TosDateConverter";

   /**
    * Per-instance helper mapping stored timezone choices to ZoneIds.
    */
   public StardateApplication stardateApplication = new StardateApplication();

   public ZonedDateTime getTosToDate(SDDActivity activity, int issueTOS, double stardateTOS) {

      Log.i(TAG, "getTOSToDate'd! " + issueTOS + " " + stardateTOS);

      String stardateTosDaysAYearKey = activity.getResources().getString(R.string.pref_tos_settings_stardate_days_per_year_key);
      int stardateTosDaysAYearChoice = AppHelpers.getIntPref(activity, R.integer.pref_tos_settings_stardate_days_per_year_default, activity, stardateTosDaysAYearKey);

      String stardateTosZeroDateKey = activity.getResources().getString(R.string.pref_tos_settings_stardate_zero_key);
      int stardateTosZeroDateChoice = AppHelpers.getIntPref(activity, R.integer.pref_tos_settings_stardate_zero_default, activity, stardateTosZeroDateKey);

      String stardateTosTimezoneKey = activity.getResources().getString(R.string.pref_tos_settings_stardate_timezone_key);
      int stardateTosTimezoneChoice = AppHelpers.getIntPref(activity, R.integer.pref_tos_settings_stardate_timezone_default, activity, stardateTosTimezoneKey);

      String cdtTimezoneKey = activity.getResources().getString(R.string.pref_tos_settings_cdt_timezone_key);
      int cdtTimezoneChoice = AppHelpers.getIntPref(activity, R.integer.pref_tos_settings_cdt_timezone_default, activity, cdtTimezoneKey);

      Log.i(TAG, "issueTOS: " + issueTOS);
      Log.i(TAG, "stardateTOS: " + stardateTOS);
      // Simplifies to issueTOS * 10000 + stardateTOS: issue 19 with stardate 7500 gives 197500
      // stardates, which at five per day is 39500 days.
      double stardatesBetween = issueTOS * 10_000 - (10_000 - stardateTOS) + 10_000;
      Log.i(TAG, "stardates: " + stardatesBetween);
      double days = stardatesBetween / 5;
      Log.i(TAG, "days: " + days);

      ZoneId sdZoneId = stardateApplication.getStardateZoneId(stardateTosTimezoneChoice);
      Log.i(TAG, "sdZoneId: " + sdZoneId.toString());

      // Midnight of the chosen zero date in the stardate zone. The zero-date choice must be a
      // valid index into the TOS_ZERO_* arrays.
      ZonedDateTime sdzDateTime = ZonedDateTime.of(StardateConstants.TOS_ZERO_YEARS[stardateTosZeroDateChoice], StardateConstants.TOS_ZERO_MONTHS[stardateTosZeroDateChoice], StardateConstants.TOS_ZERO_DAYS[stardateTosZeroDateChoice], 0, 0, 0, 0, sdZoneId);
      Log.i(TAG, "sdzDateTime: " + sdzDateTime);

      ZoneOffset sdzOffset = sdzDateTime.getOffset();
      Log.i(TAG, "sdzOffset " + sdzOffset);

      long starDateZeroMillis = sdzDateTime
             .toInstant() // Current UTC instant
             .toEpochMilli(); // Moment as a count of milliseconds from 1970-01-01T00:00Z
      Log.i(TAG, "starDateZeroMillis: " + starDateZeroMillis);

      // When the zero instant is in daylight saving time, its whole offset is taken off the
      // millisecond count; a +01:00 offset subtracts 3,600,000 ms.
      if (sdzDateTime.getZone().getRules().isDaylightSavings(sdzDateTime.toInstant())) {
         starDateZeroMillis = starDateZeroMillis - sdzOffset.getTotalSeconds() * 1000L;
         Log.i(TAG, "getStardateTOS: starDateZeroMillis "+ starDateZeroMillis);
      }

      ZoneId cdtZoneId = stardateApplication.getCustomDateTimeZoneId(cdtTimezoneChoice);
      Log.i(TAG, "cdtZoneId: " + cdtZoneId.toString());
      Log.i(TAG, "customDateTime " + sdzDateTime);
      Log.i(TAG, "customDateTimeMillis " + starDateZeroMillis);

      double cdtYear = sdzDateTime.getYear();
      Log.i(TAG, "cdtYear " + cdtYear);

      double daysPerYear = 0;
      if (stardateTosDaysAYearChoice == 0) {
         daysPerYear = Year.of((int) cdtYear).length();
      } else if (stardateTosDaysAYearChoice == 1) {
         daysPerYear = StardateConstants.DAYS_PER_JULIAN_YEAR;
      }
      Log.i(TAG, "daysPerYear " + daysPerYear);

      // DAY_IN_MILLIS is 86,400,000, so 39500 days adds 3,412,800,000,000 ms. The long cast below
      // drops any fraction of a millisecond.
      double daysMillis = days * DateUtils.DAY_IN_MILLIS;
      Log.i(TAG, "daysMillis " + daysMillis);

      long customDateTimeMillis = (long) (starDateZeroMillis + daysMillis);
      Log.i(TAG, "customDateTimeMillis " + customDateTimeMillis);

      Instant instant = Instant.ofEpochMilli(customDateTimeMillis);
      ZonedDateTime customDateTime = instant.atZone(cdtZoneId);
      Log.i(TAG, "customDateTime " + customDateTime);

      ZoneOffset customDateTimeOffset = customDateTime.getOffset();
      Log.i(TAG, "getStardateTOS: customDateTimeOffset " + customDateTimeOffset.getTotalSeconds() * 1000);

      // The same daylight-saving rule is applied to the result in the custom-date zone. The
      // instant is then rebuilt from the shifted count, so the returned zone and fields match it.
      if (customDateTime.getZone().getRules().isDaylightSavings(customDateTime.toInstant())) {
         customDateTimeMillis = customDateTimeMillis - customDateTimeOffset.getTotalSeconds() * 1000L;
         Log.i(TAG, "getStardateTOS: customDateTimeMillis "+ customDateTimeMillis);
      }

      instant = Instant.ofEpochMilli(customDateTimeMillis);
      Log.i(TAG, "instant " + instant);
      customDateTime = instant.atZone(cdtZoneId);
      Log.i(TAG, "customDateTime " + customDateTime);

      return customDateTime;
   }
}
