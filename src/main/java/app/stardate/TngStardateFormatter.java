/*
 * Turns a requested date-time into a TNG-style stardate string made of a year count and a position
 * within the year. getTngStardate reads five integer preferences and builds the stardate zero as
 * midnight in the chosen stardate zone. It adds the share of the zero's year still left to the
 * share of the requested year already gone and scales the sum to thousandths. It then prints
 * either the year count and a rounded year position, or the year count, a truncated position and
 * the clock-time fraction of the requested day. The only state is one shared helper that maps
 * timezone choices to zone ids.
 */
package app.stardate;

import android.content.Context;
import android.util.Log;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import app.stardate2.StardateConstants;

import java.time.Year;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class TngStardateFormatter {
    /**
     * Shared by every call; only its zone-lookup methods are used here, each mapping a stored
     * timezone choice to a ZoneId.
     */
    public static final StardateApplication stardateApplication = new StardateApplication();

    /**
     * Calendar fields are read from requestedZonedDateTime in its own zone. Any type choice other
     * than 0 or 1 returns an empty string.
     */
    public static String getTngStardate(Context context, ZonedDateTime requestedZonedDateTime) {

        Log.i("TngStardateFormatter", "getStardateTNG'd");

        // Each choice is read with its integer resource as the default. The zero-date choice must
        // be a valid index into the TNG_ZERO_* arrays, or the array access below throws.
        int stardateTngType = AppHelpers.getIntPref(context, R.integer.pref_tng_settings_stardate_type_default, context, context.getResources().getString(R.string.pref_tng_settings_stardate_type_key));

        int stardateTngDaysAYearChoice = AppHelpers.getIntPref(context, R.integer.pref_tng_settings_stardate_days_per_year_default, context, context.getResources().getString(R.string.pref_tng_settings_stardate_days_per_year_key));

        int stardateTngZeroDateChoice = AppHelpers.getIntPref(context, R.integer.pref_tng_settings_stardate_zero_default, context, context.getResources().getString(R.string.pref_tng_settings_stardate_zero_key));

        int stardateTngTimezoneChoice = AppHelpers.getIntPref(context, R.integer.pref_tng_settings_stardate_timezone_default, context, context.getResources().getString(R.string.pref_tng_settings_stardate_timezone_key));

        int cdtTimezoneChoice = AppHelpers.getIntPref(context, R.integer.pref_tng_settings_cdt_timezone_default, context, context.getResources().getString(R.string.pref_tng_settings_cdt_timezone_key));

        ZoneId cdtZoneId = stardateApplication.getCustomDateTimeZoneId(cdtTimezoneChoice);
        Log.i("TngStardateFormatter", "sdZoneId: " + cdtZoneId.toString());

        ZoneId sdZoneId = stardateApplication.getStardateZoneId(stardateTngTimezoneChoice);
        Log.i("TngStardateFormatter", "sdZoneId: " + sdZoneId.toString());

        // Stardate zero is midnight of the chosen zero date, so its hour, minute and second are
        // all 0 and sdzTime below always comes out 0.
        ZonedDateTime sdzDateTime = ZonedDateTime.of(
                StardateConstants.TNG_ZERO_YEARS[stardateTngZeroDateChoice],
                StardateConstants.TNG_ZERO_MONTHS[stardateTngZeroDateChoice],
                StardateConstants.TNG_ZERO_DAYS[stardateTngZeroDateChoice],
                0, 0, 0, 0,
                sdZoneId
        );
        Log.i("TngStardateFormatter", "sdzDateTime " + sdzDateTime);

        ZoneOffset sdzOffset = sdzDateTime.getOffset();
        double sdzOffsetDays;
        Log.i("TngStardateFormatter", "sdzOffset " + sdzOffset);
        Log.i("TngStardateFormatter", "sdzOffset.getTotalSeconds() " + sdzOffset.getTotalSeconds());
        sdzOffsetDays = sdzOffset.getTotalSeconds() / 60d / 60d / 24d;
        Log.i("TngStardateFormatter", "sdzOffsetDays " + sdzOffsetDays);

        double sdzYear = sdzDateTime.getYear();
        double sdzMonth = sdzDateTime.getMonthValue();
        double sdzDay = sdzDateTime.getDayOfMonth();
        double sdzHour = sdzDateTime.getHour();
        double sdzMinute = sdzDateTime.getMinute();
        double sdzSecond = sdzDateTime.getSecond();

        double sdzDayOfYear = sdzDateTime.getDayOfYear();
        Log.i("TngStardateFormatter", "sdzDayOfYear " + sdzDayOfYear);
        double sdzDaysPerYear = 0;
        // Choice 0 uses the real length of the zero year, 365 or 366; choice 1 uses a fixed
        // constant. Any other value leaves it at 0.
        if (stardateTngDaysAYearChoice == 0) {
            sdzDaysPerYear = Year.of((int) sdzYear).length();
        } else if (stardateTngDaysAYearChoice == 1) {
            sdzDaysPerYear = StardateConstants.TNG_DAYS_PER_YEAR;
        }
        Log.i("TngStardateFormatter", "sdzDaysPerYear " + sdzDaysPerYear);

        // fraction of the day
        double sdzTime;
        // Clock time as a fraction of a day: 18:30:00 gives (18 + 30/60 + 0) / 24 = 0.7708.
        // Sub-second parts are ignored.
        sdzTime = sdzHour;
        sdzTime = sdzTime + sdzMinute / 60D + sdzSecond / 60D / 60D;
        sdzTime = sdzTime / 24D;
        Log.i("TngStardateFormatter", "sdzTime " + sdzTime);

        // END STARDATE ZERO CALCULATION

        // START CUSTOM DATE/TIME CALCULATION

        Log.i("TngStardateFormatter", "customDateTime " + requestedZonedDateTime);
        Log.i("TngStardateFormatter", "cdtZoneId: " + requestedZonedDateTime.getZone().toString());

        ZoneOffset cdtOffset = requestedZonedDateTime.getOffset();
        double cdtOffsetDays;
        Log.i("TngStardateFormatter", "cdtOffset " + cdtOffset);
        cdtOffsetDays = cdtOffset.getTotalSeconds() / 60D / 60D / 24D;
        Log.i("TngStardateFormatter", "cdtOffsetDays " + cdtOffsetDays);

        double cdtYear = requestedZonedDateTime.getYear();
        double cdtMonth = requestedZonedDateTime.getMonthValue();
        double cdtDay = requestedZonedDateTime.getDayOfMonth();
        double cdtHour = requestedZonedDateTime.getHour();
        double cdtMinute = requestedZonedDateTime.getMinute();
        double cdtSecond = requestedZonedDateTime.getSecond();
        Log.i("TngStardateFormatter", "cdtYear " + cdtYear);

        double cdtDayOfYear = requestedZonedDateTime.getDayOfYear();
        Log.i("TngStardateFormatter", "cdtDayOfYear " + cdtDayOfYear);

        double cdtDaysPerYear = 0;
        // Same rule, applied to the requested year, so under choice 0 the two terms of the formula
        // can use different year lengths.
        if (stardateTngDaysAYearChoice == 0) {
            cdtDaysPerYear = Year.of((int) cdtYear).length();
        } else if (stardateTngDaysAYearChoice == 1) {
            cdtDaysPerYear = StardateConstants.TNG_DAYS_PER_YEAR;
        }
        Log.i("TngStardateFormatter", "cdtDaysPerYear: " + cdtDaysPerYear);

        // fraction of the day
        double cdtTime;
        cdtTime = cdtHour;
        cdtTime = cdtTime + cdtMinute / 60D + cdtSecond / 60D / 60D;
        cdtTime = cdtTime / 24D;
        Log.i("TngStardateFormatter", "cdtTime " + cdtTime);

        // END CUSTOM DATE/TIME CALCULATION

        // START CALCULATE STARDATE

        double stardateTngYearSuffixInt = 0.0;

        // The year count is a plain difference of calendar years: a request 41 years after the
        // zero year gives 41 before any correction below.
        stardateTngYearSuffixInt = cdtYear - StardateConstants.TNG_ZERO_YEARS[stardateTngZeroDateChoice];
        Log.i("TngStardateFormatter", "stardateYear: " + stardateTngYearSuffixInt);

        double stardate;
        // The first term is the share of the zero year left from the zero instant on, and the
        // second is the share of the requested year already elapsed. Multiplying by 1000 and
        // subtracting 1000 gives thousandths past the boundary. With the zero on day 1, the first
        // term is (365 - 0) / 365 = 1, and noon on day 183 of a 365-day year adds 182.5 / 365 =
        // 0.5, so the result is 1500 - 1000 = 500.
        stardate = ((sdzDaysPerYear - (sdzDayOfYear - 1 + sdzTime)) / sdzDaysPerYear) + ((cdtDayOfYear - 1 + cdtTime) / cdtDaysPerYear);
        stardate *= 1000;
        stardate -= 1000;
        Log.i("TngStardateFormatter", "stardates: " + stardate);

        // A negative result means the request falls before the zero's anniversary in that year.
        // For zero choice 1 only, the year count drops by one and the value is mapped back into 0
        // to 1000: -200 becomes |-1000 - (-200)| = 800. Other zero choices keep the negative
        // value.
        if (stardateTngZeroDateChoice == 1 && stardate < 0.0) {
            stardateTngYearSuffixInt = stardateTngYearSuffixInt - 1D;
            stardate = Math.abs(-1000D - stardate);
            Log.i("TngStardateFormatter", "stardates < 0 : " + stardate);
        }

        double stardatePlusYear = stardate;
        // The clock-time fraction from above, used as the decimal part in type 1 output.
        double stardateTngTimeOfDay = cdtTime;

        // END CALCULATE STARDATE

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);

        // US symbols keep the decimal separator a period whatever the device locale.
        DecimalFormat yearFormat;
        DecimalFormat stardateFormat;
        DecimalFormat timeFormat;
        String formattedStardate = "";
        String formattedStardateYear = "";
        String formattedStardateDate = "";
        String formattedStardateTime = "";

        // Type 0: the year count is truncated toward zero. The year position is padded to at least
        // three integer digits, with four decimals rounded half up, so 41 and 500.0 give
        // 41500.0000.
        if (stardateTngType == 0) {
            Log.i("TngStardateFormatter", "stardates " + stardatePlusYear);
            yearFormat = new DecimalFormat("##0", decimalFormatSymbols);
            yearFormat.setRoundingMode(RoundingMode.DOWN);
            formattedStardateYear = yearFormat.format(stardateTngYearSuffixInt);
            formattedStardate += formattedStardateYear;

            stardateFormat = new DecimalFormat("#000.0000", decimalFormatSymbols);
            stardateFormat.setRoundingMode(RoundingMode.HALF_UP);
            formattedStardateTime = stardateFormat.format(stardatePlusYear);
            formattedStardate += formattedStardateTime;

        } else if (stardateTngType == 1) {
            Log.i("TngStardateFormatter", "stardates " + stardatePlusYear);
            yearFormat = new DecimalFormat("##0", decimalFormatSymbols);
            yearFormat.setRoundingMode(RoundingMode.DOWN);
            formattedStardateYear = yearFormat.format(stardateTngYearSuffixInt);
            formattedStardate += formattedStardateYear;

            // Type 1 truncates the year position to whole thousandths and takes its decimals from
            // the requested clock time instead, so 500.9 at 12:00 prints 500 then .5000.
            stardateFormat = new DecimalFormat("#000", decimalFormatSymbols);
            stardateFormat.setRoundingMode(RoundingMode.DOWN);
            formattedStardateDate = stardateFormat.format(stardatePlusYear);
            formattedStardate += formattedStardateDate;

            timeFormat = new DecimalFormat(".0000", decimalFormatSymbols);
            timeFormat.setRoundingMode(RoundingMode.HALF_UP);
            formattedStardateTime = timeFormat.format(stardateTngTimeOfDay);
            formattedStardate += formattedStardateTime;
        }

        Log.i("TngStardateFormatter", formattedStardate);

        return formattedStardate;
    }

}
