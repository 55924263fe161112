/*
 * Converts a numeric stardate in the STO notation back to a ZonedDateTime in the zone picked by
 * the custom date-time time zone setting. Integer settings choose one of three conversions, the
 * days-per-year rule, the reference date and the two zones. Types 0 and 1 take whole thousands as
 * a year offset from the reference year, spread the remaining units over that year in thousandths
 * and set the clock from a fractional day. Type 2 scales the distance from 41000 to days and adds
 * it to the reference instant.
 */
package app.stardate;

import android.util.Log;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.SDDActivity;
import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import java.time.Instant;
import java.time.Year;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import app.stardate2.StardateConstants;

public final class StoStardateParser {

    /**
     * Shared instance used only for getCustomDateTimeZoneId, which gives the result its zone.
     */
    public static final StardateApplication stardateApplication = new StardateApplication();

    public static ZonedDateTime parseStoStardate(SDDActivity context, double stoCustomStardate) {

        Log.i("StoStardateParser", "getSTOToDate: ");

        // These STO settings are separate from the custom-notation ones; the branches below handle
        // types 0, 1 and 2 and days-per-year modes 0 and 1.
        int sdTypeSTO = AppHelpers.getIntPref(
                context,
                R.integer.pref_sto_settings_stardate_type_default,
                context,
                context.getResources().getString(R.string.pref_sto_settings_stardate_type_key)
        );

        int sdDaysPerYearSTO = AppHelpers.getIntPref(
                context,
                R.integer.pref_sto_settings_stardate_days_per_year_default,
                context,
                context.getResources().getString(R.string.pref_sto_settings_stardate_days_per_year_key)
        );

        int sdZeroSTO = AppHelpers.getIntPref(
                context,
                R.integer.pref_sto_settings_stardate_zero_default,
                context,
                context.getResources().getString(R.string.pref_sto_settings_stardate_zero_key)
        );

        int sdTimezoneSTO = AppHelpers.getIntPref(
                context,
                R.integer.pref_sto_settings_stardate_timezone_default,
                context,
                context.getResources().getString(R.string.pref_sto_settings_stardate_timezone_key)
        );

        int cdtTimezoneSTO = AppHelpers.getIntPref(
                context,
                R.integer.pref_sto_settings_cdt_timezone_default,
                context,
                context.getResources().getString(R.string.pref_sto_settings_cdt_timezone_key)
        );

        // Get Zone ID for SDZ
        ZoneId sdZoneId = StardateApplication.getStardateZoneId(sdTimezoneSTO);
        Log.i("StoStardateParser", "sdZoneId: " + sdZoneId.toString());

        // Set SDZ origin date
        int sdzYear = StardateConstants.STO_ZERO_YEARS[sdZeroSTO];
        // sdZeroSTO picks the reference date from four parallel arrays; it fixes the reference
        // year and day of year and the instant that type 2 counts from.
        int sdzMonth = StardateConstants.STO_ZERO_MONTHS[sdZeroSTO];
        int sdzDay = StardateConstants.STO_ZERO_DAYS[sdZeroSTO];
        int sdzHour = StardateConstants.STO_ZERO_HOURS[sdZeroSTO];
        int sdzMinute = 0;
        int sdzSecond = 0;

        // Create SDZ DateTime
        ZonedDateTime sdzDateTime = ZonedDateTime.of(
                sdzYear, sdzMonth, sdzDay, sdzHour, sdzMinute, sdzSecond, 0, sdZoneId
        );
        Log.i("StoStardateParser", "sdzDateTime " + sdzDateTime);

        // Get year from sdzDateTime
        double sdzDateTimeYear = sdzDateTime.getYear();
        Log.i("StoStardateParser", "sdzYear " + sdzDateTimeYear);

        // Get day of year from sdzDateTime
        double sdzDayOfYear = sdzDateTime.getDayOfYear();
        Log.i("StoStardateParser", "sdzDayOfYear " + sdzDayOfYear);

        // Get days in year from sdz year
        double sdzDaysPerYear = 0;
        if (sdDaysPerYearSTO == 0) {
            sdzDaysPerYear = Year.of((int) sdzDateTimeYear).length(); //365 or 366
        } else if (sdDaysPerYearSTO == 1) {
            sdzDaysPerYear = StardateConstants.STO_DAYS_PER_YEAR;
        }
        Log.i("StoStardateParser", "sdzDaysPerYear " + sdzDaysPerYear);

        // Get CDT Zone ID from preference
        ZoneId cdtZoneId = stardateApplication.getCustomDateTimeZoneId(cdtTimezoneSTO);
        Log.i("StoStardateParser", "cdtZoneId: " + cdtZoneId.toString());

        // Set origin for custom date-time year
        int cdtYearOrigin = 0;
        int cdtMonthOrigin = 1;
        int cdtDayOrigin = 1;
        int cdtHourOrigin = 0;
        int cdtMinuteOrigin = 0;
        int cdtSecondOrigin = 0;

        // Create CTD DateTime
        ZonedDateTime customDateTime = ZonedDateTime.of(
                cdtYearOrigin, cdtMonthOrigin, cdtDayOrigin, cdtHourOrigin, cdtMinuteOrigin, cdtSecondOrigin, 0, cdtZoneId
        );
        Log.i("StoStardateParser", "customDateTime " + customDateTime);

        Log.i("StoStardateParser", "customStardate " + stoCustomStardate);

        int customStardateYear = 0;
        if (stoCustomStardate >= 0) {
            // Each 1000 units form one year, truncated toward zero for both signs: 41153.7 gives
            // 41, and -500.0 gives 0 via Math.ceil.
            customStardateYear = (int) Math.floor(stoCustomStardate / 1000.0);
        } else if (stoCustomStardate < 0) {
            customStardateYear = (int) Math.ceil(stoCustomStardate / 1000.0);
        }
        Log.i("StoStardateParser", "customStardateYear " + customStardateYear);

        // Years are counted from 87 before the reference year, so reference year Y and stardate
        // 41153.7 give Y - 46; withYear on the 1 January origin yields 1 January of that year.
        double cdtYear = (int) ((sdzDateTimeYear - 87.0) + customStardateYear);
        customDateTime = customDateTime.withYear((int) cdtYear);
        Log.i("StoStardateParser", "cdtYear " + cdtYear);

        // Get days in year from custom date-time
        double cdtDaysPerYear = 0;
        // Mode 0 takes the real length of the target year, mode 1 a fixed constant; types 0 and 1
        // use it.
        if (sdDaysPerYearSTO == 0) {
            cdtDaysPerYear = Year.of((int)cdtYear).length(); //365 or 366
        } else if (sdDaysPerYearSTO == 1) {
            cdtDaysPerYear = StardateConstants.STO_DAYS_PER_YEAR;
        }
        Log.i("StoStardateParser", "cdtDaysPerYear: " + cdtDaysPerYear);

        // get stardates from year
        double stardates = (stoCustomStardate - ((customStardateYear) * 1000.0));
        // Units left inside the year, kept positive: 41153.7 and -41153.7 both leave 153.7.
        stardates = Math.abs(stardates);
        Log.i("StoStardateParser", "stardates " + stardates);

        double stardateFractionalDay = 0.0;

        Log.i("StoStardateParser", "sdTypeSTO: " + sdTypeSTO);
        if (sdTypeSTO == 0) {

            // day of year of the origin, zero based
            double cdtDayOfYear = sdzDayOfYear - 1;
            // add stardates as a thousandth of the year's days each
            cdtDayOfYear = cdtDayOfYear + ((cdtDaysPerYear / 1000) * stardates);
            Log.i("StoStardateParser", "cdtDayOfYear " + cdtDayOfYear);
            // Each unit is a thousandth of the year's days from the reference day: with the
            // reference on day 1 and 365 days, 153.7 gives 56.1005, plusDays(56) reaches 26
            // February and 0.1005 of a day remains; large sums roll into the next year.
            customDateTime = customDateTime.plusDays((long) cdtDayOfYear);
            Log.i("StoStardateParser", "customDateTime " + customDateTime);
            stardateFractionalDay = cdtDayOfYear % 1;
            Log.i("StoStardateParser", "stardateFractionalDay " + stardateFractionalDay);

        } else if (sdTypeSTO == 1) {
            // stardates as a thousandth of the year's days each, from the origin's zero based day of year
            double cdtDayOfYear = ((cdtDaysPerYear / 1000) * stardates) + sdzDayOfYear - 1;
            Log.i("StoStardateParser", "cdtDayOfYear " + cdtDayOfYear);
            customDateTime = customDateTime.plusDays((long) cdtDayOfYear);
            Log.i("StoStardateParser", "customDateTime " + customDateTime);
            // Type 1 places the day the same way but takes the time from the stardate's own
            // decimals, 41153.7 giving 0.7 of a day, 16:48; a negative stardate gives a negative
            // remainder, which Math.abs below turns positive.
            stardateFractionalDay = stoCustomStardate % 1;
            Log.i("StoStardateParser", "stardateFractionalDay " + stardateFractionalDay);
        } else if (sdTypeSTO == 2) {

            // Type 2 skips the year split and the days-per-year setting: 41153.7 is 153.7 units
            // past 41000, times 0.36525 gives 56.138925 days, added in milliseconds to the
            // reference instant and returned at once.
            double dayDifference = (stoCustomStardate - 41000) * 365.25 / 1000.0;
            Log.i("StoStardateParser", "days: " + dayDifference);
            long dayDifferenceInMillis = (long) (dayDifference * (24 * 60 * 60 * 1000));
            Log.i("StoStardateParser", "daysMillis " + dayDifferenceInMillis);
            long sdzDateTimeMillis = sdzDateTime.toInstant().toEpochMilli();
            Log.i("StoStardateParser", "sdzDateTimeMillis " + sdzDateTimeMillis);
            long customDateTimeMillis = sdzDateTimeMillis + dayDifferenceInMillis;
            Log.i("StoStardateParser", "customDateTimeMillis " + customDateTimeMillis);
            return Instant.ofEpochMilli(customDateTimeMillis).atZone(cdtZoneId);
        }

        // Other type values keep the fraction at 0, giving midnight on 1 January of the target
        // year. Each field truncates and carries the rest: 0.1005 of a day is 2.412 hours, about
        // 02:24:43.
        double hour = Math.abs(stardateFractionalDay * 24.0);
        Log.i("StoStardateParser", "hour: " + hour);
        customDateTime = customDateTime.withHour((int) hour);
        double cdtMinute = (hour - (int) (hour)) * 60;
        Log.i("StoStardateParser", "minute: " + cdtMinute);
        customDateTime = customDateTime.withMinute((int) cdtMinute);
        double second = (cdtMinute - (int) (cdtMinute)) * 60;
        Log.i("StoStardateParser", "second: " + second);
        customDateTime = customDateTime.withSecond((int) second);
        // The day fraction stays below 1, so the clock fields stay in range and leftover seconds
        // fit in nanoseconds.
        long cdtNano = (long) ((second - (int) (second)) * 1e9f);
        Log.i("StoStardateParser", "nano: " + cdtNano);
        customDateTime = customDateTime.withNano((int) cdtNano);
        Log.i("StoStardateParser", "customDateTime " + customDateTime);

        return customDateTime;
    }

}
