/*
 * Turns a decimal stardate in the custom notation into a ZonedDateTime. The integer part becomes
 * the calendar year, and the fraction picks the day of that year and the time within it. Integer
 * settings read through the activity choose the notation type, the days-per-year rule, the
 * reference date and two time zones. The reference date is built and logged. The result starts
 * from midnight on 1 January of year 0 in the custom zone and has its fields replaced in order:
 * year, day of year, hour, minute, second, nanosecond.
 */
package app.stardate;

import android.util.Log;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.SDDActivity;
import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import java.time.Year;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.math.BigDecimal;

import app.stardate2.StardateConstants;

public final class CustomStardateParser {

    /**
     * Shared instance used only for getCustomDateTimeZoneId, which gives the result its zone; the
     * stardate zone comes from a static method instead.
     */
    public static final StardateApplication stardateApplication = new StardateApplication();

    public static ZonedDateTime parseCustomStardate(SDDActivity context, BigDecimal bdCustomStardate) {

        double customStardate = bdCustomStardate.doubleValue();
        String sStardate = bdCustomStardate.toString();

        Log.i("CustomStardateParser", "bdCustomStardate: " + bdCustomStardate);
        Log.i("CustomStardateParser", "customStardate: " + customStardate);
        Log.i("CustomStardateParser", "sStardate: " + sStardate);

        // Each setting is read as an int; the branches below act only on the values 0 and 1 for
        // notation type and days-per-year mode, and sdZero must be a valid index into the
        // zero-date tables.
        int sdTypeCustom = AppHelpers.getIntPref(
                context,
                R.integer.pref_stk_settings_stardate_type_default,
                context,
                context.getResources().getString(R.string.pref_stk_settings_stardate_type_key)
        );

        int sdDaysPerYearCustom = AppHelpers.getIntPref(
                context,
                R.integer.pref_stk_settings_stardate_days_per_year_default,
                context,
                context.getResources().getString(R.string.pref_stk_settings_stardate_days_per_year_key)
        );

        int sdZero = AppHelpers.getIntPref(
                context,
                R.integer.pref_stk_settings_stardate_zero_default,
                context,
                context.getResources().getString(R.string.pref_stk_settings_stardate_zero_key)
        );

        int sdTimezone = AppHelpers.getIntPref(
                context,
                R.integer.pref_stk_settings_stardate_timezone_default,
                context,
                context.getResources().getString(R.string.pref_stk_settings_stardate_timezone_key)
        );

        int cdtTimezone = AppHelpers.getIntPref(
                context,
                R.integer.pref_stk_settings_cdt_timezone_default,
                context,
                context.getResources().getString(R.string.pref_stk_settings_cdt_timezone_key)
        );

        // Get Zone ID for SDZ
        ZoneId sdZoneId = StardateApplication.getStardateZoneId(sdTimezone);
        Log.i("CustomStardateParser", "sdZoneId: " + sdZoneId.toString());

        // Set Zero o' Zero SDZ Date
        int sdzYear = StardateConstants.STK_ZERO_YEARS[sdZero];
        // One sdZero value fixes year, month, day and hour of the reference date together through
        // four parallel arrays; an index past their end throws ArrayIndexOutOfBoundsException.
        int sdzMonth = StardateConstants.STK_ZERO_MONTHS[sdZero];
        int sdzDay = StardateConstants.STK_ZERO_DAYS[sdZero];
        int sdzHour = StardateConstants.STK_ZERO_HOURS[sdZero];
        int sdzMinute = 0;
        int sdzSecond = 0;

        // Create SDZ Date-Time
        ZonedDateTime sdzDateTime = ZonedDateTime.of(
                sdzYear, sdzMonth, sdzDay, sdzHour, sdzMinute, sdzSecond, 0, sdZoneId
        );
        Log.i("CustomStardateParser", "sdzDateTime " + sdzDateTime);

        // Get year from SDZ
        double sdzDateTimeYear = sdzDateTime.getYear();

        // Get month from SDZ
        double sdzDateTimeMonth = sdzDateTime.getMonthValue();

        // Get day from SDZ
        double sdzDateTimeDay = sdzDateTime.getDayOfMonth();

        // Get hour from SDZ
        double sdzDateTimeHour = sdzDateTime.getHour();

        // Get minute from SDZ
        double sdzDateTimeMinute = sdzDateTime.getMinute();

        // Get second from SDZ
        double sdzDateTimeSecond = sdzDateTime.getSecond();

        // Get day of year from SDZ
        double sdzDayOfYear = sdzDateTime.getDayOfYear();
        Log.i("CustomStardateParser", "sdzDayOfYear " + sdzDayOfYear);

        // Get days in year from SDZ year
        double sdzDaysPerYear = 0;
        // Mode 0 uses the real calendar length of the year, mode 1 a fixed constant; any other
        // mode leaves the count at 0.
        if (sdDaysPerYearCustom == 0) {
            sdzDaysPerYear = Year.of((int) sdzDateTimeYear).length(); //365 or 366
        } else if (sdDaysPerYearCustom == 1) {
            sdzDaysPerYear = StardateConstants.STK_DAYS_PER_YEAR;
        }
        Log.i("CustomStardateParser", "sdzDaysPerYear " + sdzDaysPerYear);

        // Get CDT Zone ID from preference
        ZoneId cdtZoneId = stardateApplication.getCustomDateTimeZoneId(cdtTimezone);
        Log.i("CustomStardateParser", "cdtZoneId: " + cdtZoneId.toString());

        // Set origin for custom date-time year
        int cdtYearOrigin = 0;
        // Midnight on 1 January of year 0 is only a starting point: types 0 and 1 overwrite year
        // and day, so with any other notation type the result keeps this date at midnight.
        int cdtMonthOrigin = 1;
        int cdtDayOrigin = 1;
        int cdtHourOrigin = 0;
        int cdtMinuteOrigin = 0;
        int cdtSecondOrigin = 0;

        // Create CTD DateTime
        ZonedDateTime customDateTime = ZonedDateTime.of(
                cdtYearOrigin, cdtMonthOrigin, cdtDayOrigin, cdtHourOrigin, cdtMinuteOrigin, cdtSecondOrigin, 0, cdtZoneId
        );
        Log.i("CustomStardateParser", "customDateTime " + customDateTime);
        // Get CDT year
        int cdtYear0 = customDateTime.getYear();
        int cdtMonth0 = customDateTime.getMonthValue();
        int cdtDay0 = customDateTime.getDayOfMonth();
        int cdtHour0 = customDateTime.getHour();
        int cdtMinute0 = customDateTime.getMinute();
        int cdtSecond0 = customDateTime.getSecond();

        Log.i("CustomStardateParser", "cdtYear " + cdtYear0);
        Log.i("CustomStardateParser", "cdtDayOfYear " + customDateTime.getDayOfYear());

        Log.i("CustomStardateParser", "customStardate " + customStardate);

        int customStardateYear = 0;
        if (customStardate >= 0) {
            // Integer part by truncation toward zero for both signs: 2024.7 gives 2024 here, and
            // -2024.7 gives -2024 through Math.ceil below.
            customStardateYear = (int) Math.abs(customStardate);
        } else if (customStardate < 0) {
            customStardateYear = (int) Math.ceil(customStardate);
        }
        Log.i("CustomStardateParser", "customStardateYear " + customStardateYear);

        int cdtYear = customStardateYear;
        Log.i("CustomStardateParser", "cdtYear " + cdtYear);

        // Get days in year from custom date-time
        float cdtDaysPerYear = 0;
        if (sdDaysPerYearCustom == 0) {
            // The count follows the stardate's own year, so mode 0 gives 366 for 2024 and 365 for
            // 2023; only the type 1 branch uses it.
            cdtDaysPerYear = Year.of(cdtYear).length(); //365 or 366
        } else if (sdDaysPerYearCustom == 1) {
            cdtDaysPerYear = (float) StardateConstants.STK_DAYS_PER_YEAR;
        }
        Log.i("CustomStardateParser", "cdtDaysPerYear: " + cdtDaysPerYear);

        float dayLength = 24f;
        Log.i("CustomStardateParser", "dayLength: " + dayLength);

        // Fractional part of the stardate as BigDecimal
        BigDecimal bdStardates = bdCustomStardate.subtract(BigDecimal.valueOf(customStardateYear));
        Log.i("CustomStardateParser", "bdStardates: " + bdStardates);

        // Handle negative custom Stardates
        if (customStardate < 0) {
            // For negative input the subtraction above leaves a negative fraction, e.g. -2024.3
            // minus -2024 gives -0.3, so the absolute value lets negative years count days forward
            // from 1 January like positive ones.
            customStardate = Math.abs(customStardate);
            bdStardates = bdStardates.abs();
            sStardate = String.valueOf(customStardate);
        }
        // Minimum value of 0.001
        if (bdStardates.compareTo(BigDecimal.valueOf(0.001f)) < 1) {
            // compareTo(...) < 1 holds for any fraction at or below the floor, including 0, so in
            // type 0 an integer stardate such as 2024 lands on day 1 rather than day 0, which
            // withDayOfYear would reject.
            bdStardates = BigDecimal.valueOf(0.001f);
        }
        Log.i("CustomStardateParser", "bdStardates: " + bdStardates);

        // convert to ZonedDateTime values
        int dayOfYear = 1;
        BigDecimal bdFractionalDay = BigDecimal.valueOf(0.0);
        Log.i("CustomStardateParser", "sdTypeSTK: " + sdTypeCustom);
        if (sdTypeCustom == 0) {
            // The year is set before the day of year because the year's length decides whether day
            // 366 is valid.
            customDateTime = customDateTime.withYear(customStardateYear);
            BigDecimal bdCdtDayOfYear = bdStardates.multiply(BigDecimal.valueOf(1000));
            Log.i("CustomStardateParser", "bdCdtDayOfYear: " + bdCdtDayOfYear.intValue());
            // Type 0 reads the first three fractional digits as the day number: 2024.1235 gives
            // 123.5, truncated to day 123; a fraction past the year's last day, such as .400,
            // makes withDayOfYear throw DateTimeException.
            int cdtDayOfYear = bdCdtDayOfYear.intValue();
            customDateTime = customDateTime.withDayOfYear(cdtDayOfYear);
            Log.i("CustomStardateParser", "customDateTime " + customDateTime);
            // get remaining 0.xxx - fractional part of day
            bdFractionalDay = bdStardates.multiply(BigDecimal.valueOf(1000)).subtract(BigDecimal.valueOf(bdCdtDayOfYear.intValue()));
            Log.i("CustomStardateParser", "bdStardateFractionalDay " + bdFractionalDay);
        } else if (sdTypeCustom == 1) {
            customDateTime = customDateTime.withYear(customStardateYear);
            Log.i("CustomStardateParser", "customDateTime: " + customDateTime);
            // day of year with its fraction, 1 at the start of the year
            double dFractionalYear = ((((Math.abs(customStardate) - Math.abs(customStardateYear)) * (cdtDaysPerYear / 10000) * 10000) + 1));
            Log.i("CustomStardateParser", "dFractionalYear: " + dFractionalYear);
            // Type 1 works on the double value, so the 0.001 floor does not apply, and spreads the
            // fraction over the whole year since the two factors of 10000 cancel: 2024.5 with 366
            // days gives 0.5 × 366 + 1 = 184.0, day 184 with a day fraction of 0.
            dayOfYear = (int) (dFractionalYear);
            customDateTime = customDateTime.withDayOfYear(dayOfYear);
            Log.i("CustomStardateParser", "doy: " + dayOfYear);
            Log.i("CustomStardateParser", "customDateTime: " + customDateTime);
            // get remaining 0.xxx - fractional part of day
            bdFractionalDay = BigDecimal.valueOf(dFractionalYear).subtract(BigDecimal.valueOf(dayOfYear));
            Log.i("CustomStardateParser", "bdStardateFractionalDay: " + bdFractionalDay);
        }

        // The day fraction is spread over the day's 24 hours: a fraction of 0.5 gives 12:00.
        BigDecimal cdtHour = bdFractionalDay.multiply(BigDecimal.valueOf(dayLength));
        Log.i("CustomStardateParser", "hour: " + cdtHour);
        // Each clock field takes the truncated integer part and carries the rest on: a day
        // fraction of 0.1 gives 2.4 hours, so hour 2 and 24 minutes for the next step.
        customDateTime = customDateTime.withHour(cdtHour.intValue());
        BigDecimal cdtMinute = cdtHour.subtract(BigDecimal.valueOf(cdtHour.intValue()))
                .multiply(BigDecimal.valueOf(60.0));
        Log.i("CustomStardateParser", "minute: " + cdtMinute);
        customDateTime = customDateTime.withMinute(cdtMinute.intValue());
        BigDecimal cdtSecond = cdtMinute.subtract(BigDecimal.valueOf(cdtMinute.intValue()))
                .multiply(BigDecimal.valueOf(60.0));
        Log.i("CustomStardateParser", "second: " + cdtSecond);
        customDateTime = customDateTime.withSecond(cdtSecond.intValue());
        BigDecimal cdtNano = cdtSecond.subtract(BigDecimal.valueOf(cdtSecond.intValue()))
                .multiply(BigDecimal.valueOf(1000000000L));
        Log.i("CustomStardateParser", "nano: " + cdtNano);
        // The fraction of the day stays in [0, 1) in both branches, so the hour stays within 0 to
        // 23 and the leftover of the seconds fits in nanoseconds.
        customDateTime = customDateTime.withNano(cdtNano.intValue());

        Log.i("CustomStardateParser", "customDateTime " + customDateTime);

        return customDateTime;
    }

}
