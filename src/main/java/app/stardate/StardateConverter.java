/*
 * Turns a CON or TNG stardate back into a date-time, reading the formula type, days-per-year mode,
 * era start and two zones from saved settings on each call. Both methods rebuild the era start in
 * the stardate zone, then split the stardate into a count of thousands, which picks the year, and
 * a remainder, which becomes days into that year. The result starts at 1 January of year 0,
 * midnight, in the custom-date zone. It then gets its year, the added days, and an hour, minute,
 * second and nanosecond taken from a fraction of a day. CON type 2 skips these calendar steps and
 * adds elapsed milliseconds to the era start instant.
 */
package app.stardate;

import android.text.format.DateUtils;
import android.util.Log;

import app.stardate2.StardateConstants;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.SDDActivity;
import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import java.time.Instant;
import java.time.Year;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts CON and TNG stardates to date-times.
 */
public final class StardateConverter {

    public StardateApplication application;

    /**
     * @param stardate the stardate to convert
     */
    public ZonedDateTime conToDate(
            SDDActivity sddActivity,
            double stardate
    ) {
        // Reads the same CON type, days-per-year, era and stardate-zone settings as
        // ConStardateFormatter, plus a separate zone for the returned date-time.
        Log.i("StardateConverter", "getCONToDate: ");
        SDDActivity context = sddActivity;
        int sdTypeCON =
                AppHelpers.getIntPref(
                        context,
                        R.integer
                                .pref_con_settings_stardate_type_default,
                        context,
                        context
                                .getResources()
                                .getString(
                                        R.string
                                                .pref_con_settings_stardate_type_key));

        int sdDaysPerYearCON =
                AppHelpers.getIntPref(
                        context,
                        R.integer
                                .pref_con_settings_stardate_days_per_year_default,
                        context,
                        context
                                .getResources()
                                .getString(
                                        R.string
                                                .pref_con_settings_stardate_days_per_year_key));

        int sdZeroCon = AppHelpers.getIntPref(
                context,
                R.integer
                        .pref_con_settings_stardate_zero_default,
                context,
                context
                        .getResources()
                        .getString(
                                R.string
                                        .pref_con_settings_stardate_zero_key));

        int sdTimezoneCON = AppHelpers.getIntPref(
                context,
                R.integer
                        .pref_con_settings_stardate_timezone_default,
                context,
                context
                        .getResources()
                        .getString(
                                R.string
                                        .pref_con_settings_stardate_timezone_key));

        // Zone of the returned value; ConStardateFormatter takes its zone from the date-time it is
        // given instead.
        int cdtTimezone = AppHelpers.getIntPref(
                context,
                R.integer
                        .pref_con_settings_cdt_timezone_default,
                context,
                context
                        .getResources()
                        .getString(
                                R.string
                                        .pref_con_settings_cdt_timezone_key));

        ZoneId sdCONZoneId = StardateApplication.getStardateZoneId(sdTimezoneCON);
        Log.i("StardateConverter", "sdZoneId: " + sdCONZoneId.toString());
        // Era start built exactly as in ConStardateFormatter, so both count from the same instant
        // for the same settings.
        ZonedDateTime sdzDateTime = ZonedDateTime.of(
                StardateConstants.CON_ZERO_YEARS[sdZeroCon],
                StardateConstants.CON_ZERO_MONTHS[sdZeroCon],
                StardateConstants.CON_ZERO_DAYS[sdZeroCon],
                StardateConstants.CON_ZERO_HOURS[sdZeroCon],
                0,
                0,
                0,
                sdCONZoneId);
        Log.i("StardateConverter", "sdzDateTime " + sdzDateTime);

        double sdzYear = sdzDateTime.getYear();
        Log.i("StardateConverter", "sdzYear " + sdzYear);
        double sdzDayOfYear = sdzDateTime.getDayOfYear();
        AppHelpers.logValue("sdzDayOfYear ", sdzDayOfYear, "StardateConverter");

        // Setting 0 uses the era year's real length and setting 1 uses CON_DAYS_PER_YEAR; any
        // other value leaves 0.
        double sdCONDaysPerYear = 0;
        if (sdDaysPerYearCON == 0) {
            sdCONDaysPerYear = Year.of((int) sdzYear).length();
        } else if (sdDaysPerYearCON == 1) {
            sdCONDaysPerYear = StardateConstants.CON_DAYS_PER_YEAR;
        }
        AppHelpers.logValue("sdzDaysPerYear ", sdCONDaysPerYear, "StardateConverter");

        ZoneId cdtCONZoneId = StardateApplication.getCustomDateTimeZoneId(cdtTimezone);
        Log.i("StardateConverter", "cdtZoneId: " + cdtCONZoneId.toString());
        // Starts at 1 January, year 0, midnight in the custom zone. The year is replaced and days
        // are added to it, so the remainder counts from 1 January of the target year.
        ZonedDateTime cdtDateTime = ZonedDateTime.of(
                0,
                1,
                1,
                0,
                0,
                0,
                0,
                cdtCONZoneId);
        Log.i("StardateConverter", "customDateTime " + cdtDateTime);
        double customStardate = stardate;
        Log.i("StardateConverter", "customStardate " + customStardate);
        int customStardateYear = 0;
        // This floors: 42500 gives 42 and -1500 gives -2. NaN matches neither test
        // and leaves 0.
        if (customStardate >= 0) {
            customStardateYear = (int) (Math.floor(stardate / 1000));
        } else if (customStardate < 0) {
            customStardateYear = (int) (Math.floor(stardate / 1000));
        }
        Log.i("StardateConverter", "customStardateYear " + customStardateYear);

        // 41 thousands map back to the era year, matching the 41000 offset in ConStardateFormatter.
        // So 42500 with era year Y lands in Y + 1.
        double cdtYear = (int) (sdzYear - 41 + customStardateYear);
        // Month and day are already 1, so this lands on 1 January of the computed year.
        cdtDateTime = cdtDateTime.withYear((int) cdtYear);
        AppHelpers.logValue("cdtYear ", cdtYear, "StardateConverter");

        // The length of the target year, not the era year, scales the remainder into days.
        double cdtDaysPerYear = 0;
        if (sdDaysPerYearCON == 0) {
            cdtDaysPerYear = Year.of((int) cdtYear).length();
        } else if (sdDaysPerYearCON == 1) {
            cdtDaysPerYear = StardateConstants.CON_DAYS_PER_YEAR;
        }
        Log.i("StardateConverter", "cdtDaysPerYear: " + cdtDaysPerYear);

        // Remainder within the thousand. For example, 42500.25 gives 500.25, and -1500 with a
        // floor count of -2 gives 500, so the remainder counts forward from the start of that
        // thousand.
        BigDecimal bdStardates = BigDecimal.valueOf(
                Math.abs(stardate - (customStardateYear * 1000.0))
        );
        Log.i("StardateConverter", "bdStardates " + bdStardates);
        AppHelpers.logValue("stardates ", bdStardates.doubleValue(), "StardateConverter");
        // BigDecimal.valueOf goes through the double's decimal text, so rounding acts on the
        // digits shown. It rounds half up to the four decimals ConStardateFormatter writes:
        // 500.12345 becomes 500.1235.
        bdStardates = bdStardates.setScale(4, RoundingMode.HALF_UP);
        Log.i("StardateConverter", "bdStardates2 " + bdStardates);
        double stardates = bdStardates.doubleValue();
        Log.i("StardateConverter", "stardates " + stardates);

        double cdtHour = 0.0;
        double cdtMinute = 0.0;
        double cdtSecond = 0.0;
        // Stays 0 for a type other than 0, 1 or 2, which leaves the time at midnight.
        double stardateFractionalDay = 0.0;
        AppHelpers.logValue(new StringBuilder("sdTypeCON: "), sdTypeCON, "StardateConverter");
        if (sdTypeCON == 0) {
            // Each stardate unit covers cdtDaysPerYear / 1000 days, offset by the era start's day.
            // Worked example: an era start on 1 January (day 1), a 365-day target year and
            // remainder 500 give 0 + 0.365 * 500 = 182.5. So the date is 182 days after 1 January,
            // which is 2 July, and the 0.5 left becomes 12:00.
            double cdtDayOfYear = sdzDayOfYear - 1.0 + cdtDaysPerYear / 1000.0 * stardates;
            AppHelpers.logValue("cdtDayOfYear ", cdtDayOfYear, "StardateConverter");
            // The cast truncates, and the dropped part becomes the time of day below.
            cdtDateTime = cdtDateTime.plusDays((long) (cdtDayOfYear));
            Log.i("StardateConverter", "customDateTime " + cdtDateTime);
            stardateFractionalDay = cdtDayOfYear % 1.0;
            AppHelpers.logValue("stardateFractionalDay ", stardateFractionalDay, "StardateConverter");
        } else if (sdTypeCON == 1) {
            // Same day count as type 0, but the time comes from the stardate's own fraction. This
            // matches ConStardateFormatter type 1, which writes the time of day after the whole
            // stardate: 42500.75 ends at 18:00.
            double cdtDayOfYear = cdtDaysPerYear / 1000.0 * stardates + sdzDayOfYear - 1.0;
            AppHelpers.logValue("cdtDayOfYear ", cdtDayOfYear, "StardateConverter");
            cdtDateTime = cdtDateTime.plusDays((long) (cdtDayOfYear));
            Log.i("StardateConverter", "customDateTime " + cdtDateTime);
            // For a negative stardate the Java remainder is negative: -1499.25 % 1.0 is -0.25,
            // which the Math.abs below turns into 6 hours.
            stardateFractionalDay = stardate % 1.0;
            AppHelpers.logValue("stardateFractionalDay ", stardateFractionalDay, "StardateConverter");
        } else if (sdTypeCON == 2) {
            // Type 2 ignores the year split and the rounding and uses the raw stardate, with each
            // 1000 above 41000 worth 365.25 days. So 42000 gives 365.25 days, and 40000 gives
            // -365.25, a date before the era start.
            double sdDays = (stardate - 41000) * 365.25 / 1000;
            Log.i("StardateConverter", "days: " + sdDays);
            // DAY_IN_MILLIS is 86,400,000; the cast drops any part below a millisecond.
            long sdDaysMillis = (long) (sdDays * DateUtils.DAY_IN_MILLIS);
            Log.i("StardateConverter", "daysMillis " + sdDaysMillis);
            long sdzDateTimeMillis
                    = sdzDateTime.toInstant().toEpochMilli();
            Log.i("StardateConverter", "sdzDateTimeMillis " + sdzDateTimeMillis);
            long customDateTimeMillis = (sdzDateTimeMillis + sdDaysMillis);
            Log.i("StardateConverter", "customDateTimeMillis " + customDateTimeMillis);

            // Returns at once with the instant expressed in the custom zone, skipping the
            // time-of-day steps below.
            return Instant.ofEpochMilli(customDateTimeMillis).atZone(cdtCONZoneId);
        }

        // Each step takes the whole part and scales the rest by the next unit. Worked example: a
        // fraction of 0.75 gives 18.0 hours, then 0 minutes, 0 seconds and 0 nanoseconds, so
        // 18:00:00.
        stardateFractionalDay = Math.abs(stardateFractionalDay * 24.0);
        AppHelpers.logValue("hour: ", stardateFractionalDay, "StardateConverter");
        cdtHour = (int) stardateFractionalDay;
        // These fields are set after plusDays, so they replace the midnight time on the chosen
        // date in the custom zone.
        cdtDateTime = cdtDateTime.withHour((int) cdtHour);
        stardateFractionalDay = (stardateFractionalDay - cdtHour) * 60;
        AppHelpers.logValue("minute: ", stardateFractionalDay, "StardateConverter");
        cdtMinute = (int) stardateFractionalDay;
        cdtDateTime = cdtDateTime.withMinute((int) cdtMinute);
        stardateFractionalDay = (stardateFractionalDay - cdtMinute) * 60;
        AppHelpers.logValue("second: ", stardateFractionalDay, "StardateConverter");
        cdtSecond = (int) stardateFractionalDay;
        cdtDateTime = cdtDateTime.withSecond((int) cdtSecond);
        // The leftover is below one second, so the nanosecond count stays below 1,000,000,000 as
        // withNano requires.
        stardateFractionalDay = (stardateFractionalDay - cdtSecond) * 1_000_000_000;
        int cdtNanos = (int) (stardateFractionalDay);
        Log.i("StardateConverter", "nano: " + cdtNanos);
        cdtDateTime = cdtDateTime.withNano(cdtNanos);
        Log.i("StardateConverter", "customDateTime " + cdtDateTime);

        return cdtDateTime;
    }

    /**
     * Returns the date-time for a TNG stardate, counting each 1000 as one year after the TNG era
     * start year.
     */
    public ZonedDateTime tngToDate(
            SDDActivity sddActivity,
            double stardate
    ) {
        // This follows the same steps as conToDate, but with the TNG settings, other era arrays at
        // midnight and TNG_DAYS_PER_YEAR. There is no 41-year shift, no rounding of the
        // remainder and no type 2 branch, so a type other than 0 or 1 gives 1 January 00:00 of the
        // computed year.
        Log.i("StardateConverter", "getTNGToDate: ");
        SDDActivity context = sddActivity;
        int sdTypeTNG =
                AppHelpers.getIntPref(
                    context,
                    R.integer
                            .pref_tng_settings_stardate_type_default,
                    context,
                    context
                            .getResources()
                            .getString(
                                    R.string
                                            .pref_tng_settings_stardate_type_key));

        int sdDaysPerYearTNG =
                AppHelpers.getIntPref(
                    context,
                    R.integer
                            .pref_tng_settings_stardate_days_per_year_default,
                    context,
                    context
                            .getResources()
                            .getString(
                                    R.string
                                            .pref_tng_settings_stardate_days_per_year_key));

        int sdZeroTNG = AppHelpers.getIntPref(
                context,
                R.integer
                        .pref_tng_settings_stardate_zero_default,
                context,
                context
                        .getResources()
                        .getString(
                            R.string
                                    .pref_tng_settings_stardate_zero_key));

        int sdTimezoneTNG = AppHelpers.getIntPref(
                context,
                R.integer
                        .pref_tng_settings_stardate_timezone_default,
                context,
                context
                        .getResources()
                        .getString(
                                R.string
                                        .pref_tng_settings_stardate_timezone_key));

        int cdtTimezone = AppHelpers.getIntPref(
                context,
                R.integer
                        .pref_tng_settings_cdt_timezone_default,
                context,
                context
                        .getResources()
                        .getString(
                                R.string
                                        .pref_tng_settings_cdt_timezone_key));

        ZoneId sdTNGZoneId = StardateApplication.getStardateZoneId(sdTimezoneTNG);
        Log.i("StardateConverter", "sdZoneId: " + sdTNGZoneId.toString());
        // Era start at midnight from the TNG_ZERO arrays; sdZeroTNG must be a valid index in all
        // three.
        ZonedDateTime sdzDateTime = ZonedDateTime.of(
                StardateConstants.TNG_ZERO_YEARS[sdZeroTNG],
                StardateConstants.TNG_ZERO_MONTHS[sdZeroTNG],
                StardateConstants.TNG_ZERO_DAYS[sdZeroTNG],
                0,
                0,
                0,
                0,
                sdTNGZoneId);
        Log.i("StardateConverter", "sdzDateTime " + sdzDateTime);

        double sdzYear = sdzDateTime.getYear();
        sdzDateTime.getMonthValue();
        sdzDateTime.getDayOfMonth();
        sdzDateTime.getHour();
        sdzDateTime.getMinute();
        sdzDateTime.getSecond();
        Log.i("StardateConverter", "sdzYear " + sdzYear);
        double sdzDayOfYear = sdzDateTime.getDayOfYear();
        AppHelpers.logValue("sdzDayOfYear ", sdzDayOfYear, "StardateConverter");

        // Setting 0 uses the era year's real length and setting 1 uses TNG_DAYS_PER_YEAR; any
        // other value leaves 0.
        double sdTNGDaysPerYear = 0;
        if (sdDaysPerYearTNG == 0) {
            sdTNGDaysPerYear = Year.of((int) sdzYear).length();
        } else if (sdDaysPerYearTNG == 1) {
            sdTNGDaysPerYear = StardateConstants.TNG_DAYS_PER_YEAR;
        }
        AppHelpers.logValue("sdzDaysPerYear ", sdTNGDaysPerYear, "StardateConverter");

        ZoneId cdtTNGZoneId = StardateApplication.getCustomDateTimeZoneId(cdtTimezone);
        Log.i("StardateConverter", "cdtZoneId: " + cdtTNGZoneId.toString());
        // Same starting point as in conToDate: 1 January, year 0, midnight in the custom zone.
        ZonedDateTime cdtDateTime = ZonedDateTime.of(
                0,
                1,
                1,
                0,
                0,
                0,
                0,
                cdtTNGZoneId);
        Log.i("StardateConverter", "customDateTime " + cdtDateTime);
        double customStardate = stardate;
        Log.i("StardateConverter", "customStardate " + customStardate);
        int customStardateYear = 0;
        // Unlike conToDate, this truncates toward zero: the TNG formatter writes the year part and
        // the day part of a negative stardate side by side.
        if (customStardate >= 0) {
            customStardateYear = (int) (Math.floor(stardate / 1000));
        } else if (customStardate < 0) {
            customStardateYear = (int) (Math.ceil(stardate / 1000));
        }
        Log.i("StardateConverter", "customStardateYear " + customStardateYear);

        // No offset is subtracted, so the thousands count is a plain number of years after the era
        // year. With the truncation above, 1500 lands in era year + 1 and -1500 lands in era year
        // - 1.
        double cdtYear = (int) (sdzYear + customStardateYear);
        cdtDateTime = cdtDateTime.withYear((int) cdtYear);
        AppHelpers.logValue("cdtYear ", cdtYear, "StardateConverter");

        // The length of the target year scales the remainder into days.
        double cdtDaysPerYear = 0;
        if (sdDaysPerYearTNG == 0) {
            cdtDaysPerYear = Year.of((int) cdtYear).length();
        } else if (sdDaysPerYearTNG == 1) {
            cdtDaysPerYear = StardateConstants.TNG_DAYS_PER_YEAR;
        }
        Log.i("StardateConverter", "cdtDaysPerYear: " + cdtDaysPerYear);

        // There is no rounding here. Math.abs matters because truncation leaves a negative
        // remainder for negative stardates: -1500.5 gives -1 thousands and a remainder of 500.5,
        // counted forward from the era day in era year - 1.
        double stardates = Math.abs(stardate - (customStardateYear * 1000.0));
        Log.i("StardateConverter", "stardates " + stardates);

        double cdtHour = 0.0;
        double cdtMinute = 0.0;
        double cdtSecond = 0.0;
        double stardateFractionalDay = 0;
        AppHelpers.logValue(new StringBuilder("sdTypeTNG: "), sdTypeTNG, "StardateConverter");
        if (sdTypeTNG == 0) {
            // Worked example: an era start on day 1, a 366-day target year and remainder 250 give
            // 0 + 0.366 * 250 = 91.5. So the date is 91 days after 1 January, which is 1 April, at
            // 12:00.
            double cdtDayOfYear = sdzDayOfYear - 1.0 + cdtDaysPerYear / 1000.0 * stardates;
            AppHelpers.logValue("cdtDayOfYear ", cdtDayOfYear, "StardateConverter");
            cdtDateTime = cdtDateTime.plusDays((long) (cdtDayOfYear));
            Log.i("StardateConverter", "customDateTime " + cdtDateTime);
            stardateFractionalDay = cdtDayOfYear % 1.0;
            AppHelpers.logValue("stardateFractionalDay ", stardateFractionalDay, "StardateConverter");
        } else if (sdTypeTNG == 1) {
            double cdtDayOfYear = cdtDaysPerYear / 1000.0 * stardates + sdzDayOfYear - 1.0;
            AppHelpers.logValue("cdtDayOfYear ", cdtDayOfYear, "StardateConverter");
            cdtDateTime = cdtDateTime.plusDays((long) (cdtDayOfYear));
            Log.i("StardateConverter", "customDateTime " + cdtDateTime);
            // Negative for a negative stardate until the Math.abs below.
            stardateFractionalDay = stardate % 1.0;
            AppHelpers.logValue("stardateFractionalDay ", stardateFractionalDay, "StardateConverter");
        }
        // Same split into hour, minute, second and nanosecond as in conToDate. For type 1, a
        // stardate of 1500.25 ends at 06:00.
        stardateFractionalDay = Math.abs(stardateFractionalDay * 24.0);
        AppHelpers.logValue("hour: ", stardateFractionalDay, "StardateConverter");
        cdtHour = (int) stardateFractionalDay;
        cdtDateTime = cdtDateTime.withHour((int) cdtHour);
        stardateFractionalDay = (stardateFractionalDay - cdtHour) * 60;
        AppHelpers.logValue("minute: ", stardateFractionalDay, "StardateConverter");
        cdtMinute = (int) stardateFractionalDay;
        cdtDateTime = cdtDateTime.withMinute((int) cdtMinute);
        stardateFractionalDay = (stardateFractionalDay - cdtMinute) * 60;
        AppHelpers.logValue("second: ", stardateFractionalDay, "StardateConverter");
        cdtSecond = (int) stardateFractionalDay;
        cdtDateTime = cdtDateTime.withSecond((int) cdtSecond);
        stardateFractionalDay = (stardateFractionalDay - cdtSecond) * 1_000_000_000;
        int cdtNanos = (int) (stardateFractionalDay);
        Log.i("StardateConverter", "nano: " + cdtNanos);
        cdtDateTime = cdtDateTime.withNano(cdtNanos);
        Log.i("StardateConverter", "customDateTime " + cdtDateTime);

        return cdtDateTime;
    }
}
