package app.stardate;

import android.content.Context;
import android.util.Log;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.util.StardateApplication;
import helpers.AppHelpers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Year;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Locale;

import app.stardate2.StardateConstants;

/**
 * Turns a date-time into an STO stardate string with the stored STO settings. It is the inverse
 * of StoStardateParser: the parser turns the result back into the same date-time.
 */
public final class StoStardateFormatter {

    private StoStardateFormatter() {
    }

    public static String getStoStardate(Context context, ZonedDateTime customDateTime) {
        Log.i("StoStardateFormatter", "getStardateSTO'd");

        int sdTypeSTO = AppHelpers.getIntPref(context, R.integer.pref_sto_settings_stardate_type_default, context,
                context.getResources().getString(R.string.pref_sto_settings_stardate_type_key));
        int sdDaysPerYearSTO = AppHelpers.getIntPref(context, R.integer.pref_sto_settings_stardate_days_per_year_default, context,
                context.getResources().getString(R.string.pref_sto_settings_stardate_days_per_year_key));
        int sdZeroSTO = AppHelpers.getIntPref(context, R.integer.pref_sto_settings_stardate_zero_default, context,
                context.getResources().getString(R.string.pref_sto_settings_stardate_zero_key));
        int sdTimezoneSTO = AppHelpers.getIntPref(context, R.integer.pref_sto_settings_stardate_timezone_default, context,
                context.getResources().getString(R.string.pref_sto_settings_stardate_timezone_key));

        ZoneId sdZoneId = StardateApplication.getStardateZoneId(sdTimezoneSTO);
        Log.i("StoStardateFormatter", "sdZoneId: " + sdZoneId);

        // The origin, as StoStardateParser builds it.
        ZonedDateTime sdzDateTime = ZonedDateTime.of(
                StardateConstants.STO_ZERO_YEARS[sdZeroSTO],
                StardateConstants.STO_ZERO_MONTHS[sdZeroSTO],
                StardateConstants.STO_ZERO_DAYS[sdZeroSTO],
                StardateConstants.STO_ZERO_HOURS[sdZeroSTO],
                0, 0, 0, sdZoneId);
        Log.i("StoStardateFormatter", "sdzDateTime " + sdzDateTime);
        int sdzYear = sdzDateTime.getYear();
        int sdzDayOfYear = sdzDateTime.getDayOfYear();

        Log.i("StoStardateFormatter", "customDateTime " + customDateTime);
        // fraction of the day, from the wall-clock time in the date-time's own zone
        double cdtTime = customDateTime.toLocalTime().toNanoOfDay() / 8.64E13;
        Log.i("StoStardateFormatter", "cdtTime " + cdtTime);

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df;
        String dfFormated = "";

        if (sdTypeSTO == 0 || sdTypeSTO == 1) {
            // A stardate year starts on the origin's day of year, so a date before that day
            // belongs to the stardate year that started in the previous calendar year.
            int cdtYear = customDateTime.getYear();
            double cdtDayOfYear = customDateTime.getDayOfYear() - 1 + cdtTime;
            if (cdtDayOfYear < sdzDayOfYear - 1) {
                cdtYear = cdtYear - 1;
                cdtDayOfYear = cdtDayOfYear + Year.of(cdtYear).length();
            }
            double cdtDaysPerYear = 0;
            if (sdDaysPerYearSTO == 0) {
                cdtDaysPerYear = Year.of(cdtYear).length();
            } else if (sdDaysPerYearSTO == 1) {
                cdtDaysPerYear = StardateConstants.STO_DAYS_PER_YEAR;
            }
            Log.i("StoStardateFormatter", "cdtDaysPerYear " + cdtDaysPerYear);
            // The thousands count years from the origin's year, which is 87000.
            int stardateYear = cdtYear - (sdzYear - 87);
            Log.i("StoStardateFormatter", "stardateYear " + stardateYear);
            // days since the origin's day of this stardate year
            double days = cdtDayOfYear - (sdzDayOfYear - 1);

            if (sdTypeSTO == 0) {
                // Each stardate is a thousandth of the year's days.
                double stardates = days * 1000.0 / cdtDaysPerYear;
                // Before stardate year 0 the parser counts the remainder away from zero.
                double stardate = stardateYear < 0 ? stardateYear * 1000.0 - stardates : stardateYear * 1000.0 + stardates;
                Log.i("StoStardateFormatter", "stardate " + stardate);
                df = new DecimalFormat("#0000.0000", decimalFormatSymbols);
                df.setRoundingMode(RoundingMode.HALF_UP);
                dfFormated = df.format(stardate);
            } else {
                // The decimals are the time of day; the whole stardates are the smallest count
                // that the parser turns back into this day.
                double time = Math.min(Math.round(cdtTime * 10000.0), 9999) / 10000.0;
                long wholeDays = (long) Math.floor(days);
                long stardates = (long) Math.floor((wholeDays + time) * 1000.0 / cdtDaysPerYear);
                while (stardates > 0 && (long) (cdtDaysPerYear / 1000 * (stardates + time)) > wholeDays) {
                    stardates--;
                }
                while ((long) (cdtDaysPerYear / 1000 * (stardates + time)) < wholeDays) {
                    stardates++;
                }
                long stardate = stardateYear < 0 ? stardateYear * 1000L - stardates : stardateYear * 1000L + stardates;
                Log.i("StoStardateFormatter", "stardate " + stardate + " + " + time);
                df = new DecimalFormat("#0000", decimalFormatSymbols);
                String dfFormatedStardate = df.format(stardate);
                df = new DecimalFormat(".0000", decimalFormatSymbols);
                df.setRoundingMode(RoundingMode.HALF_UP);
                String dfFormatedTime = df.format(time);
                dfFormated = dfFormatedStardate.concat(dfFormatedTime);
            }
        } else if (sdTypeSTO == 2) {
            // Counted from 41000 at the origin instant, 1000 per 365.25 days: 3.15576E10 ms.
            long customDateTimeMillis = customDateTime.toInstant().toEpochMilli();
            long sdzDateTimeMillis = sdzDateTime.toInstant().toEpochMilli();
            double stardate = (customDateTimeMillis - sdzDateTimeMillis) / 3.15576E7 + 41000.0;
            Log.i("StoStardateFormatter", "stardate " + stardate);
            df = new DecimalFormat("#0000.0000", decimalFormatSymbols);
            df.setRoundingMode(RoundingMode.HALF_UP);
            dfFormated = df.format(stardate);
        }

        Log.i("StoStardateFormatter", "StardateSTO " + dfFormated);
        return dfFormated;
    }
}
