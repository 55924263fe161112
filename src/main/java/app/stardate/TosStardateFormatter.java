/*
 * Turns a requested date-time into a TOS-style stardate: a bracketed issue number followed by a
 * four-digit stardate with four decimals. getIssuedStardate measures the millisecond gap between a
 * stardate zero at midnight in the chosen zone and the requested instant. Each instant is shifted
 * forward by its zone offset when that zone is on daylight saving time. The gap becomes days whose
 * length depends on the chosen year length, at five stardates per day, and the total is split into
 * issues of 10000. TosDateConverter runs the arithmetic the other way, with fixed 24-hour days.
 */
package app.stardate;

import android.content.Context;
import android.text.format.DateUtils;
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

import prefs.PrefUtils;

public final class TosStardateFormatter {
    /**
     * Shared helper mapping the stored timezone choice to a ZoneId.
     */
    private static final StardateApplication stardateApplication = new StardateApplication();

    public static String getIssuedStardate(Context context, ZonedDateTime requestedZonedDateTime) {

        int stardateTosDaysAYearChoice = AppHelpers.getIntPref(context, R.integer.pref_tos_settings_stardate_days_per_year_default, context, context.getResources().getString(R.string.pref_tos_settings_stardate_days_per_year_key));

        int stardateTosZeroDateChoice = AppHelpers.getIntPref(context, R.integer.pref_tos_settings_stardate_zero_default, context, context.getResources().getString(R.string.pref_tos_settings_stardate_zero_key));

        // The timezone choice is read through PrefUtils with the integer resource as its fallback;
        // the other two choices go through AppHelpers.
        String stardateTosTimezoneKey = context.getResources().getString(R.string.pref_tos_settings_stardate_timezone_key);
        int stardateTosTimezoneChoice = context.getResources().getInteger(R.integer.pref_tos_settings_stardate_timezone_default);
        stardateTosTimezoneChoice = PrefUtils.getInt(stardateTosTimezoneChoice, context, stardateTosTimezoneKey);

        ZoneId sdZoneId = stardateApplication.getStardateZoneId(stardateTosTimezoneChoice);
        Log.i("TosStardateFormatter", "sdZoneId: " + sdZoneId.toString());

        ZonedDateTime sdzDateTime = ZonedDateTime.of(StardateConstants.TOS_ZERO_YEARS[stardateTosZeroDateChoice], StardateConstants.TOS_ZERO_MONTHS[stardateTosZeroDateChoice], StardateConstants.TOS_ZERO_DAYS[stardateTosZeroDateChoice], 0, 0, 0, 0, sdZoneId);
        Log.i("TosStardateFormatter", "sdzDateTime: " + sdzDateTime);

        ZoneOffset sdzOffset = sdzDateTime.getOffset();
        Log.i("TosStardateFormatter", "sdzOffset " + sdzOffset);

        long starDateZeroMillis = sdzDateTime
                .toInstant()
                .toEpochMilli();
        Log.i("TosStardateFormatter", "starDateZeroMillis: " + starDateZeroMillis);

        // While the zero instant is in daylight saving time, its offset is added to the count, for
        // example +3,600,000 ms for +01:00. The requested instant gets the same treatment below.
        if (sdzDateTime.getZone().getRules().isDaylightSavings(sdzDateTime.toInstant())) {
            starDateZeroMillis = starDateZeroMillis + sdzOffset.getTotalSeconds() * 1000L;
            Log.i("TosStardateFormatter", "getStardateTOS: starDateZeroMillis " + starDateZeroMillis);
        }

        // END STARDATE ZERO CALCULATION

        Log.i("TosStardateFormatter", "customDateTime " + requestedZonedDateTime);
        Log.i("TosStardateFormatter", "cdtZoneId: " + requestedZonedDateTime.getZone().toString());

        double cdtYear = requestedZonedDateTime.getYear();
        Log.i("TosStardateFormatter", "cdtYear " + cdtYear);

        // this is used to calculate the length of one day in terms of 24 hour clock-time
        double daysPerYear = 0.0;

        if (stardateTosDaysAYearChoice == 0) {
            daysPerYear = Year.of((int) cdtYear).length();
        } else if (stardateTosDaysAYearChoice == 1) {
            daysPerYear = StardateConstants.DAYS_PER_JULIAN_YEAR;
        }
        Log.i("TosStardateFormatter", "daysPerYear " + daysPerYear);

        // A stardate day is 365.25 days spread over the chosen year. A 365-day year gives 365.25 /
        // 365 = 1.000685 days, about 24.0164 hours, and a 366-day year about 23.9508 hours.
        double dayLength = 365.25 / daysPerYear;

        double dayLengthHuman = dayLength * 24;
        Log.i("TosStardateFormatter", "dayLength " + dayLengthHuman);

        // END CUSTOM DATE/TIME CALCULATION

        long customDateTimeMillis = requestedZonedDateTime
                .toInstant() // Current UTC instant
                .toEpochMilli(); // Moment as a count of milliseconds from 1970-01-01T00:00Z
        Log.i("TosStardateFormatter", "customDateTimeMillis " + customDateTimeMillis);

        ZoneOffset customDateTimeOffset = requestedZonedDateTime.getOffset();
        Log.i("TosStardateFormatter", "getStardateTOS: customDateTimeOffset " + customDateTimeOffset.getTotalSeconds() * 1000);

        if (requestedZonedDateTime.getZone().getRules().isDaylightSavings(requestedZonedDateTime.toInstant())) {
            customDateTimeMillis = customDateTimeMillis + customDateTimeOffset.getTotalSeconds() * 1000L;
            Log.i("TosStardateFormatter", "getStardateTOS: customDateTimeMillis " + customDateTimeMillis);
        }

        // The millisecond gap is divided by one stardate day in milliseconds. With 24-hour days, a
        // gap of 39500 days becomes 197500 stardates below.
        double daysBetween = customDateTimeMillis - starDateZeroMillis;
        daysBetween /= DateUtils.HOUR_IN_MILLIS * dayLengthHuman;
        Log.i("TosStardateFormatter", "daysBetween " + daysBetween);

        double stardatesBetween = daysBetween * 5;
        Log.i("TosStardateFormatter", "stardatesBetween " + stardatesBetween);

        // START STARDATE CALCULATION

        double baseIssue; // base issue value
        double issueFraction; // normalized issue value
        double wholeIssue;
        int issue;
        double stardate;
        String formattedStardate;

        // 10000 stardate units equal one issue

        baseIssue = stardatesBetween / 10000D;
        Log.i("TosStardateFormatter", "issueCalc1: " + baseIssue);
        double issueRemainder = stardatesBetween % 10000D;
        issueFraction = issueRemainder / 10000D;
        Log.i("TosStardateFormatter", "issueCalc2: " + issueFraction);

        // Java's % keeps the dividend's sign, so a negative total gives a negative fraction, which
        // is flipped into 0 to 1. Subtracting it from baseIssue then lands on a whole number. For
        // 197500: 19.75 - 0.75 = 19, so issue 19. For -2500: -0.25 - 0.75 = -1, so issue -1.
        if (issueFraction < 0) {
            issueFraction = 1 - Math.abs(issueFraction);
            Log.i("TosStardateFormatter", "issueCalc2: " + issueFraction);
        }
        wholeIssue = baseIssue - issueFraction;
        Log.i("TosStardateFormatter", "issueCalc3: " + wholeIssue);
        issue = (int) Math.ceil(wholeIssue);
        Log.i("TosStardateFormatter", "issue = " + issue);

        // The stardate is the position within the issue. A negative remainder is moved up by
        // 10000, so -2500 becomes 7500 in issue -1.
        stardate = stardatesBetween % 10000D;
        Log.i("TosStardateFormatter", "stardate = " + stardate);

        if (stardate < 0.0) {
            stardate += 10000;
            Log.i("TosStardateFormatter", "'stardate < 0' : " + stardate);
        }
        // After the step above, only zero can reach here; abs turns -0.0 into 0.0 so zero prints
        // without a minus sign.
        if (stardate <= 0.0) {
            stardate = Math.abs(stardate);
            Log.i("TosStardateFormatter", "'stardate <= 0' : " + stardate);
        }
        // Values this close to 10000 would round half up to 10000.0000 at four decimals. They roll
        // over to the next issue at 0 instead, so 9999.99996 becomes issue + 1 and 0000.0000.
        if ((stardate > 9999.99995) || (stardate < -9999.99995)) {
            issue++;
            stardate = 0;
            Log.i("TosStardateFormatter", "'stardate > n || stardate < -n' : " + stardate);
        }
        Log.i("TosStardateFormatter", "stardate: " + stardate);

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);

        DecimalFormat issueFormat;
        DecimalFormat stardateFormat;
        // The issue is padded to two digits and bracketed, then the stardate is padded to four
        // integer digits with four decimals. Issue 19 with 7500 prints [19]7500.0000, issue 5
        // prints [05] and issue -1 prints [-01].
        issueFormat = new DecimalFormat("00", decimalFormatSymbols);
        issueFormat.setRoundingMode(RoundingMode.HALF_UP);
        formattedStardate = "[" + issueFormat.format(issue) + "]";
        stardateFormat = new DecimalFormat("0000.0000", decimalFormatSymbols);
        stardateFormat.setRoundingMode(RoundingMode.HALF_UP);
        formattedStardate += stardateFormat.format(stardate);

        return formattedStardate;
    }

}
