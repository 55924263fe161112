/*
 * Turns a date-time into a CON stardate string using four saved settings: the formula type, how
 * many days a year has, which era start to count from, and the zone that era start is read in. The
 * era start is rebuilt from the CON_ZERO arrays on each call, while the target's calendar fields
 * come from its own zone. Types 0 and 1 add the part of the era year left after the era start, the
 * whole years between, and the used part of the target year, then scale by 1000 and add 41000.
 * Type 2 divides elapsed milliseconds by a year in seconds, and any other type gives an empty
 * string.
 */
package app.stardate;

import android.content.Context;
import android.util.Log;

import app.stardate2.StardateConstants;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import java.time.Year;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import prefs.PrefUtils;

public final class ConStardateFormatter {

    static {
        // Builds one StardateApplication when the class is first loaded; the instance is not kept.
        new StardateApplication();
    }

    /**
     * Reads the settings fresh on each call, so a change in preferences shows in the next result.
     * Returns digits with a period as separator, or an empty string when the type setting is not
     * 0, 1 or 2.
     */
    public static String formatCon(Context context, ZonedDateTime customDateTime) {
        Log.i("ConStardateFormatter", "getStardateCON'd");
        int sdType =
                AppHelpers.getIntPref(
                        context,
                        R.integer.pref_con_settings_stardate_type_default,
                        context,
                        context.getResources()
                                .getString(
                                        R.string.pref_con_settings_stardate_type_key));
        int sdDaysPerYear =
                AppHelpers.getIntPref(
                        context,
                        R.integer.pref_con_settings_stardate_days_per_year_default,
                        context,
                        context.getResources()
                                .getString(
                                        R.string.pref_con_settings_stardate_days_per_year_key));
        // sdZero indexes all four CON_ZERO arrays, so a value outside their length throws
        // ArrayIndexOutOfBoundsException.
        int sdZero =
                AppHelpers.getIntPref(
                        context,
                        R.integer.pref_con_settings_stardate_zero_default,
                        context,
                        context.getResources()
                                .getString(R.string.pref_con_settings_stardate_zero_key));
        // Unlike the three settings above, this default is resolved from the integer resource
        // first and the lookup goes through PrefUtils.
        int sdTimezone =
                PrefUtils.getInt(
                        context
                                .getResources()
                                .getInteger(
                                        R.integer.pref_con_settings_stardate_timezone_default),
                        context,
                        context.getResources()
                                .getString(R.string.pref_con_settings_stardate_timezone_key));
        ZoneId sdZoneId = StardateApplication.getStardateZoneId(sdTimezone);
        Log.i("ConStardateFormatter", "sdZoneId: " + sdZoneId.toString());
        // Era start at the configured hour with minute, second and nano zero, in the stardate
        // zone. Its day of year and time of day feed types 0 and 1, and its instant feeds type 2.
        ZonedDateTime sdzDateTime =
                ZonedDateTime.of(
                        StardateConstants.CON_ZERO_YEARS[sdZero],
                        StardateConstants.CON_ZERO_MONTHS[sdZero],
                        StardateConstants.CON_ZERO_DAYS[sdZero],
                        StardateConstants.CON_ZERO_HOURS[sdZero],
                        0,
                        0,
                        0,
                        sdZoneId);
        Log.i("ConStardateFormatter", "sdzDateTime " + sdzDateTime);
        ZoneOffset sdzOffset = sdzDateTime.getOffset();
        Log.i("ConStardateFormatter", "sdzOffset " + sdzOffset);
        // Logs the offset converted from seconds to a fraction of a day.
        Log.i("ConStardateFormatter", "sdzOffsetSeconds " + sdzOffset.getTotalSeconds() / 60.0 / 60.0 / 24.0);
        double sdzYear = sdzDateTime.getYear();
        sdzDateTime.getMonthValue();
        sdzDateTime.getDayOfMonth();
        double sdzHour = sdzDateTime.getHour();
        double sdzMinute = sdzDateTime.getMinute();
        double sdzSecond = sdzDateTime.getSecond();
        double sdzDayOfYear = sdzDateTime.getDayOfYear();
        AppHelpers.logValue("sdzDayOfYear ", sdzDayOfYear, "ConStardateFormatter");
        // Setting 0 takes the real length of the era year (365 or 366) and setting 1 the fixed
        // CON_DAYS_PER_YEAR; any other value leaves 0.
        double sdzDaysPerYear = 0;
        if (sdDaysPerYear == 0) {
            sdzDaysPerYear = Year.of((int) sdzYear).length();
        } else if (sdDaysPerYear == 1) {
            sdzDaysPerYear = StardateConstants.CON_DAYS_PER_YEAR;
        }
        Log.i("ConStardateFormatter", "sdzDaysPerYear " + sdzDaysPerYear);
        // Time of day as a fraction of a day: 18:00:00 gives 18 / 24 = 0.75.
        double sdzTime = (sdzHour + (sdzMinute / 60.0) + (sdzSecond / 60.0 / 60.0)) / 24.0;
        Log.i("ConStardateFormatter", "sdzTime " + sdzTime);
        Log.i("ConStardateFormatter", "customDateTime " + customDateTime);

        ZoneId cdtZoneId = customDateTime.getZone();
        Log.i("ConStardateFormatter", "cdtZoneId: " + cdtZoneId.toString());
        ZoneOffset cdtOffset = customDateTime.getOffset();
        Log.i("ConStardateFormatter", "cdtOffset " + cdtOffset);
        Log.i("ConStardateFormatter", "cdtOffsetSeconds " + cdtOffset.getTotalSeconds() / 60.0 / 60.0 / 24.0);
        double cdtYear = customDateTime.getYear();
        customDateTime.getMonthValue();
        customDateTime.getDayOfMonth();
        double cdtHour = customDateTime.getHour();
        double cdtMinute = customDateTime.getMinute();
        double cdtSecond = customDateTime.getSecond();
        Log.i("ConStardateFormatter", "cdtYear " + cdtYear);
        double cdtDayOfYear = customDateTime.getDayOfYear();
        AppHelpers.logValue("cdtDayOfYear ", cdtDayOfYear, "ConStardateFormatter");
        // Same days-per-year setting, but measured on the target's year, so a leap target year
        // divides by 366 even when the era year uses 365.
        double cdtDaysPerYear = 0;
        if (sdDaysPerYear == 0) {
            cdtDaysPerYear = Year.of((int) cdtYear).length();
        } else if (sdDaysPerYear == 1) {
            cdtDaysPerYear = StardateConstants.CON_DAYS_PER_YEAR;
        }
        Log.i("ConStardateFormatter", "cdtDaysPerYear " + cdtDaysPerYear);
        double cdtTime = ((cdtHour) + (cdtMinute / 60.0) + (cdtSecond / 60.0 / 60.0)) / 24.0;
        Log.i("ConStardateFormatter", "cdtTime " + cdtTime);
        double stardates = 0;
        // US symbols keep the decimal separator a period whatever the device locale is.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df;
        String dfFormated = "";
        if (sdType == 0) {
            stardates = 0.0;
            // Fraction of the era year from the era start to its end, counting the era day itself.
            // Worked example: era start on day 100 of a 365-day year at 00:00, and a target at
            // 12:00 on day 50 two years later. That gives (365 - 100 + 0) / 365 = 0.72603, plus 1
            // whole year, plus 50.5 / 365 = 0.13836, for 1.86439 and 42864.3836 after scaling.
            stardates += (sdzDaysPerYear - sdzDayOfYear + sdzTime) / sdzDaysPerYear;
            // Counts the years strictly between the era year and the target year, then adds the
            // used fraction of the target year.
            stardates += cdtYear - (sdzYear + 1) + ((cdtDayOfYear + cdtTime) / cdtDaysPerYear);
            stardates = stardates * 1000.0 + 41000.0;
            Log.i("ConStardateFormatter", "stardates " + stardates);
            df = new DecimalFormat("#0000.0000", decimalFormatSymbols);
            df.setRoundingMode(RoundingMode.HALF_UP);
            dfFormated = df.format(stardates);
        } else if (sdType == 1) {
            // Type 1 counts days from zero, so on 1 January only the time of day adds to the
            // fraction.
            stardates += (sdzDaysPerYear - (sdzDayOfYear - 1) + sdzTime) / sdzDaysPerYear;
            stardates += cdtYear - (sdzYear + 1) + (cdtDayOfYear - 1 + cdtTime) / cdtDaysPerYear;
            stardates = stardates * 1000.0 + 41000;
            Log.i("ConStardateFormatter", "stardates " + stardates);
            df = new DecimalFormat("#0000", decimalFormatSymbols);
            // DOWN keeps only the whole-stardate digits. The decimals appended after them are the
            // time of day from cdtTime, not the stardate's own fraction: 42864 and 18:00 give
            // "42864.7500".
            df.setRoundingMode(RoundingMode.DOWN);
            String dfFormatedStardate = df.format(stardates);
            df = new DecimalFormat(".0000", decimalFormatSymbols);
            df.setRoundingMode(RoundingMode.HALF_UP);
            String dfFormatedTime = df.format(cdtTime);
            dfFormated = "".concat(dfFormatedStardate).concat(dfFormatedTime);
        } else if (sdType == 2) {
            // Type 2 works on instants, so the zones of the era start and the target matter only
            // through their epoch milliseconds.
            long customDateTimeMillis = customDateTime.toInstant().toEpochMilli();
            Log.i("ConStardateFormatter", "customDateTimeMillis " + customDateTimeMillis);
            long sdzDateTimeMillis = sdzDateTime.toInstant().toEpochMilli();
            Log.i("ConStardateFormatter", "sdzDateTimeMillis " + sdzDateTimeMillis);
            // This is 365.25 days of 86,400 seconds. Dividing milliseconds by seconds per year
            // yields thousandths of a year, so no further scaling is needed: a target
            // 31,557,600,000 ms after the era start gives 1000 + 41000 = 42000.0000.
            double secondsPerYear = 3.15576E7;
            Log.i("ConStardateFormatter", "secondsPerYear: " + secondsPerYear);
            stardates += customDateTimeMillis - sdzDateTimeMillis;
            stardates /= secondsPerYear;
            stardates = stardates + 41000.0;
            df = new DecimalFormat("#0000.0000", decimalFormatSymbols);
            df.setRoundingMode(RoundingMode.HALF_UP);
            dfFormated = df.format(stardates);
        }

        Log.i("ConStardateFormatter", "StardateCON " + dfFormated);
        return dfFormated;
    }
}
