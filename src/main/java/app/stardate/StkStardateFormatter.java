package app.stardate;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import java.time.Year;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoField;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.stardate2.StardateConstants;
import prefs.PrefUtils;

/**
 * Builds the displayed stardate for a date-time from the STK preferences. The stardate type picks
 * one of two layouts, and the last four digits are drawn at half size.
 */
public final class StkStardateFormatter {

    private static final StardateApplication stardateApplication = new StardateApplication();

    /**
     * The digits come from the wall-clock fields of customDateTime in its own zone, and
     * SECOND_OF_DAY drops nanoseconds, so the text changes at most once per second.
     */
    public static SpannableString formatStardate(Context context, ZonedDateTime customDateTime) {

        Log.i("StkStardateFormatter", "getStardateSTK'd ");

        int sdTypeSTK = AppHelpers.getIntPref(
                context,
                R.integer.pref_stk_settings_stardate_type_default,
                context,
                context.getResources().getString(R.string.pref_stk_settings_stardate_type_key)
        );

        int sdDaysPerYear = AppHelpers.getIntPref(
                context,
                R.integer.pref_stk_settings_stardate_days_per_year_default,
                context,
                context.getResources().getString(R.string.pref_stk_settings_stardate_days_per_year_key)
        );

        // This value indexes four parallel arrays below, taking the same entry from each. The
        // arrays must stay the same length and in step, and an index outside them throws.
        int sdZero = AppHelpers.getIntPref(
                context,
                R.integer.pref_stk_settings_stardate_zero_default,
                context,
                context.getResources().getString(R.string.pref_stk_settings_stardate_zero_key)
        );

        String sdTimezoneKey = context.getResources().getString(R.string.pref_stk_settings_stardate_timezone_key);
        int sdTimezone = PrefUtils.getInt(
                context.getResources().getInteger(R.integer.pref_stk_settings_stardate_timezone_default),
                context,
                sdTimezoneKey
        );

        // Get Zone ID for SDZ
        ZoneId sdZoneId = StardateApplication.getStardateZoneId(sdTimezone);
        Log.i("StkStardateFormatter", "sdZoneId: " + sdZoneId.toString());

        // Set Zero o' Zero SDZ Date
        int sdzYear = StardateConstants.STK_ZERO_YEARS[sdZero];
        int sdzMonth = StardateConstants.STK_ZERO_MONTHS[sdZero];
        int sdzDay = StardateConstants.STK_ZERO_DAYS[sdZero];
        int sdzHour = StardateConstants.STK_ZERO_HOURS[sdZero];
        int sdzMinute = 0;
        int sdzSecond = 0;

        // Create SDZ DateTime
        ZonedDateTime sdzDateTime = ZonedDateTime.of(
                sdzYear, sdzMonth, sdzDay, sdzHour, sdzMinute, sdzSecond, 0, sdZoneId
        );
        Log.i("StkStardateFormatter", "sdzDateTime " + sdzDateTime);

        // Get offset in seconds from GMT
        ZoneOffset sdzOffset = sdzDateTime.getOffset();
        int sdzOffsetSeconds = sdzOffset.getTotalSeconds();

        // Get year from sdzDateTime
        double sdzDateTimeYear = sdzDateTime.getYear();

        // Get month from sdzDateTime
        double sdzDateTimeMonth = sdzDateTime.getMonthValue();

        // Get day from sdzDateTime
        double sdzDateTimeDay = sdzDateTime.getDayOfMonth();

        // Get hour from sdzDateTime
        double sdzDateTimeHour = sdzDateTime.getHour();

        // Get minute from sdzDateTime
        double sdzDateTimeMinute = sdzDateTime.getMinute();

        // Get second from sdzDateTime
        double sdzDateTimeSecond = sdzDateTime.getSecond();

        // Get day of year from sdzDateTime
        double sdzDayOfYear = sdzDateTime.getDayOfYear();
        Log.i("StkStardateFormatter", "sdzDayOfYear " + sdzDayOfYear);

        // Get days in year from sdz year
        double sdzDaysPerYear = 0;
        // 0 takes the real calendar length of the year, 366 in a leap year such as 2024. 1 takes
        // the fixed constant whatever the year.
        if (sdDaysPerYear == 0) {
            sdzDaysPerYear = Year.of((int) sdzDateTimeYear).length(); //365 or 366
        } else if (sdDaysPerYear == 1) {
            sdzDaysPerYear = StardateConstants.STK_DAYS_PER_YEAR;
        }
        Log.i("StkStardateFormatter", "sdzDaysPerYear " + sdzDaysPerYear);

        // Get hours in day from sdz date-time
        double sdzTime = ((sdzDateTimeSecond / 60) / 60) + ((sdzDateTimeMinute / 60) + sdzDateTimeHour);
        sdzTime = sdzTime / 24;
        Log.i("StkStardateFormatter", "sdzTime " + sdzTime);

        // Custom Date-Time
        Log.i("StkStardateFormatter", "customDateTime " + customDateTime);

        String sStardate = "";

        // Get Zone ID for custom date-time
        ZoneId cdtZoneId = customDateTime.getZone();
        Log.i("StkStardateFormatter", "cdtZoneId: " + cdtZoneId.toString());

        // Get offset in seconds from GMT
        ZoneOffset cdtZoneOffset = customDateTime.getOffset();
        Log.i("StkStardateFormatter", "cdtZoneOffset " + cdtZoneOffset);

        // Offset from GMT as fraction of day
        double cdtOffsetDays = (cdtZoneOffset.getTotalSeconds() / 60.0 / 60.0) / 24;
        Log.i("StkStardateFormatter", "cdtOffsetDays " + cdtOffsetDays);

        // Get year from custom date-time
        double cdtYear = customDateTime.getYear();

        // Get month from custom date-time
        double cdtMonth = customDateTime.getMonthValue();

        // Get day from custom date-time
        double cdtDay = customDateTime.getDayOfMonth();

        // Get hour from custom date-time
        double cdtHour = customDateTime.getHour();

        // Get minute from custom date-time
        double cdtMinute = customDateTime.getMinute();

        // Get second from custom date-time
        double cdtSecond = customDateTime.getSecond();

        Log.i("StkStardateFormatter", "cdtYear " + cdtYear);

        // Get day of year from custom date-time
        double cdtDayOfYear = customDateTime.getDayOfYear();
        Log.i("StkStardateFormatter", "cdtDayOfYear " + cdtDayOfYear);

        // Get days in year from custom date-time
        double cdtDaysPerYear = 0;
        // Same rule as for the origin year, applied here to the year of customDateTime.
        if (sdDaysPerYear == 0) {
            cdtDaysPerYear = Year.of((int) cdtYear).length(); //365 or 366
        } else if (sdDaysPerYear == 1) {
            cdtDaysPerYear = StardateConstants.STK_DAYS_PER_YEAR;
        }
        Log.i("StkStardateFormatter", "cdtDaysPerYear " + cdtDaysPerYear);

        // US symbols keep "." as the separator and ASCII digits on every device locale, so the
        // character positions the size span relies on cannot shift.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(java.util.Locale.US);

        // Type 0 gives the year, the day of year in three digits, one tenth-of-day digit and four
        // more digits. For example, 18:00 on day 45 of 2024 is 64800 / 86400 * 10 = 7.5 tenths,
        // giving "2024.04575000".
        if (sdTypeSTK == 0) {

            // get seconds of day from custom date-time
            double secondsOfDay = customDateTime.get(ChronoField.SECOND_OF_DAY);
            Log.i("StkStardateFormatter", "ChronoField.SECOND_OF_DAY: " + customDateTime.get(ChronoField.SECOND_OF_DAY));

            // get fractional day from seconds of day
            double cdtFractionalDay = ((secondsOfDay + 0.0) / 86400) * 10;
            Log.i("StkStardateFormatter", "cdtFractionalDay " + cdtFractionalDay);

            // fractional part of cdtFractionalDay as four digits
            int cdtFractionalDayDigits = (int) ((cdtFractionalDay % 1) * 10000);
            Log.i("StkStardateFormatter", "cdtFractionalDayDigits " + cdtFractionalDayDigits);

            // format "#0000." after # lets num be any size, sets minimum of int to 4
            DecimalFormat yearFormat = new DecimalFormat("#0000.", dfs);
            // The trailing "." in the pattern always prints a decimal point, so 2024 becomes
            // "2024." and the year takes five characters.
            String sYear = yearFormat.format(cdtYear);

            // format 000 - for number (in days) in year
            DecimalFormat dayFormat = new DecimalFormat("000", dfs);
            String sDay = dayFormat.format(cdtDayOfYear);

            // format 0 - whole part of the fractional day, rounded down
            DecimalFormat fractionalDayFormat = new DecimalFormat("0", dfs);
            // Without DOWN, the default half-even mode would turn 7.5 into 8 and count again the
            // half tenth already carried by the four digits after it.
            fractionalDayFormat.setRoundingMode(RoundingMode.DOWN);
            String sfractionalDay = fractionalDayFormat.format(cdtFractionalDay);
            Log.i("StkStardateFormatter", "sfractionalDay: " + sfractionalDay);

            // format 0000 - four digits following the fractional day
            DecimalFormat fractionalDayDigitsFormat = new DecimalFormat("0000", dfs);
            // The value is already a whole number cut off by the int cast, so 13:00 (5.41666…
            // tenths) shows 4166, not 4167.
            fractionalDayDigitsFormat.setRoundingMode(RoundingMode.HALF_UP);
            String sfractionalDayDigits = fractionalDayDigitsFormat.format(cdtFractionalDayDigits);
            Log.i("StkStardateFormatter", "sfractionalDayDigits: " + sfractionalDayDigits);

            sStardate = "";
            sStardate = sStardate + sYear;
            sStardate = sStardate + sDay;
            sStardate = sStardate + sfractionalDay;
            sStardate = sStardate + sfractionalDayDigits;

        } else if (sdTypeSTK == 1) {

            // get seconds of year =
            // get seconds of day +
            // (get (cdtDayOfYear - 1) * 86400)
            double secondsOfYear = -1;
            // Type 1 gives the year followed by eight digits of the elapsed fraction of the year.
            DecimalFormat yearFormat;
            yearFormat = new DecimalFormat("#0000.", dfs);
            yearFormat.setRoundingMode(RoundingMode.DOWN);
            String sYear = yearFormat.format(cdtYear);
            DecimalFormat fractionalYearFormat;
            fractionalYearFormat = new DecimalFormat("00000000", dfs);
            fractionalYearFormat.setRoundingMode(RoundingMode.HALF_UP);
            double secondsOfDay = customDateTime.get(ChronoField.SECOND_OF_DAY);
            secondsOfDay = secondsOfDay + 0.0;
            Log.i("StkStardateFormatter", "secondsOfDay " + secondsOfDay);
            Log.i("StkStardateFormatter", "ChronoField.SECOND_OF_DAY: " + customDateTime.get(ChronoField.SECOND_OF_DAY));
            // Seconds since the start of the year. For example, noon on day 183 is 182 * 86400 +
            // 43200 = 15768000.
            secondsOfYear = ((cdtDayOfYear - 1) * 86400) + secondsOfDay;
            Log.i("StkStardateFormatter", "secondsOfYear: " + secondsOfYear);
            double secondsPerYear = cdtDaysPerYear * 86400;
            Log.i("StkStardateFormatter", "secondsPerYear: " + secondsPerYear);
            double dFractionalYear = secondsOfYear;
            if (dFractionalYear < secondsPerYear) {
                // 15768000 / (366 * 86400) = 0.49863388 of 2024, which half-up rounding turns into
                // the digits 49863388, giving "2024.49863388". With the calendar year length the
                // ratio stays below 1, so there are never more than eight digits.
                dFractionalYear = (secondsOfYear / secondsPerYear) * 10000 * 10000;
            } else {
                dFractionalYear = (secondsPerYear / secondsOfYear) * 10000 * 10000;
            }
            Log.i("StkStardateFormatter", "dFractionalYear: " + dFractionalYear);
            String sFractionalYear = fractionalYearFormat.format(dFractionalYear);
            Log.i("StkStardateFormatter", "sFractionalYear " + sFractionalYear);

            sStardate = "";
            sStardate = sStardate + sYear;
            sStardate = sStardate + sFractionalYear;
        }
        Log.i("StkStardateFormatter", "StardateSTK " + sStardate);

        // a leading minus sign shifts the digits by one
        int sepOffset = 0;
        if (cdtYear < 0) {
            sepOffset = 1;
        }

        SpannableString styledStardate = new SpannableString(sStardate);
        RelativeSizeSpan halfSizeSpan = new RelativeSizeSpan(0.5f); // make smaller
        // The span covers characters 9 to 12, the last four digits of a 13-character text, such as
        // "5000" in "2024.04575000". These positions assume a four-digit year.
        styledStardate.setSpan(halfSizeSpan, 9 + sepOffset, 13 + sepOffset, 0);

        return styledStardate;
    }

}
