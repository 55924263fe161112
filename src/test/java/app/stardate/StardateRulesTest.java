package app.stardate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;


import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.SDDActivity;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefUtils;

/**
 * The stardate rules: each system's formatter and parser on values worked out by hand from the
 * formulas and the eras of StardateConstants (stardate and custom zones at their default,
 * UTC), and a date -> stardate -> date round trip for each system and type.
 */
@RunWith(RobolectricTestRunner.class)
public class StardateRulesTest {

    private static final ZoneId UTC = ZoneId.of("UTC");
    private Context ctx;
    private SDDActivity sdd;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        sdd = Robolectric.buildActivity(SDDActivity.class).get();
    }

    private void pref(int keyRes, int value) {
        PrefUtils.putInt(value, ctx, ctx.getString(keyRes));
    }

    private static ZonedDateTime at(int y, int mo, int d, int h, int mi, int s) {
        return ZonedDateTime.of(y, mo, d, h, mi, s, 0, UTC);
    }

    private static void near(ZonedDateTime want, ZonedDateTime got, long maxMillis) {
        long diff = Math.abs(Duration.between(want, got).toMillis());
        assertTrue("want " + want + ", got " + got, diff <= maxMillis);
    }

    @Test
    public void tos() {
        TosDateConverter conv = new TosDateConverter();
        // Era 2265-01-01 00:00; 5 units a stretched day, 10000 an issue. Mode 0: 2265 has 365 days,
        // so a day is 365.25/365 of 24 h and one calendar day is 5 * 365 / 365.25 = 4.99658 units.
        ZonedDateTime z = at(2265, 1, 1, 0, 0, 0);
        pref(R.string.pref_tos_settings_stardate_days_per_year_key, 0);
        assertEquals("[00]0000.0000", TosStardateFormatter.getIssuedStardate(ctx, z));
        assertEquals("[00]0004.9966", TosStardateFormatter.getIssuedStardate(ctx, z.plusDays(1)));
        // Mode 1 (365.25, the default): plain 24 h days.
        pref(R.string.pref_tos_settings_stardate_days_per_year_key, 1);
        assertEquals("[00]0005.0000", TosStardateFormatter.getIssuedStardate(ctx, z.plusDays(1)));
        assertEquals("[00]0007.5000", TosStardateFormatter.getIssuedStardate(ctx, z.plusHours(36)));
        assertEquals("[02]5000.0000", TosStardateFormatter.getIssuedStardate(ctx, z.plusDays(5000)));
        assertEquals("[-01]5000.0000", TosStardateFormatter.getIssuedStardate(ctx, z.minusDays(1000)));
        near(z.plusDays(5000), conv.getTosToDate(sdd, 2, 5000), 0);
        near(z.minusDays(1000), conv.getTosToDate(sdd, -1, 5000), 0);
        // Round trips in mode 1, where the converter's 24 h days are the formatter's; after and
        // before the era. 1e-4 unit is 1.7 s.
        for (ZonedDateTime t : new ZonedDateTime[] {
                z.plusDays(3456).plusHours(13).plusMinutes(27).plusSeconds(41),
                z.minusDays(777).plusHours(5).plusSeconds(17)}) {
            String s = TosStardateFormatter.getIssuedStardate(ctx, t);
            int i = s.indexOf(']');
            near(t, conv.getTosToDate(sdd, Integer.parseInt(s.substring(1, i)),
                    Double.parseDouble(s.substring(i + 1))), 2000);
        }
    }

    @Test
    public void tng() {
        StardateConverter conv = new StardateConverter();
        // Era 2323-01-01 00:00: the years since 2323, then 1000 * (day - 1 + time) / days of year.
        assertEquals("0000.0000", TngStardateFormatter.getTngStardate(ctx, at(2323, 1, 1, 0, 0, 0)));
        assertEquals("41000.0000", TngStardateFormatter.getTngStardate(ctx, at(2364, 1, 1, 0, 0, 0)));
        // 182.5 / 365 and, in the leap year 2364, 60.75 / 366
        assertEquals("42500.0000", TngStardateFormatter.getTngStardate(ctx, at(2365, 7, 2, 12, 0, 0)));
        assertEquals("41165.9836", TngStardateFormatter.getTngStardate(ctx, at(2364, 3, 1, 18, 0, 0)));
        near(at(2365, 7, 2, 12, 0, 0), conv.tngToDate(sdd, 42500), 1);
        near(at(2322, 7, 2, 12, 0, 0), conv.tngToDate(sdd, -1500), 1);
        // 0.366 * 500.75 = 183.2745 days: 2 July, 6.588 h
        near(at(2364, 7, 2, 6, 35, 16).plusNanos(800_000_000), conv.tngToDate(sdd, 41500.75), 1);
        // Type 1: the decimals are the time of day.
        pref(R.string.pref_tng_settings_stardate_type_key, 1);
        assertEquals("42500.5000", TngStardateFormatter.getTngStardate(ctx, at(2365, 7, 2, 12, 0, 0)));
        assertEquals("41165.7500", TngStardateFormatter.getTngStardate(ctx, at(2364, 3, 1, 18, 0, 0)));
        near(at(2364, 7, 2, 18, 0, 0), conv.tngToDate(sdd, 41500.75), 1);
        // Round trips: 1e-4 stardate is 3.2 s (type 0); a time decimal of 1e-4 is 8.6 s (type 1).
        ZonedDateTime t = at(2371, 10, 19, 13, 27, 41);
        for (int type = 0; type <= 1; type++) {
            pref(R.string.pref_tng_settings_stardate_type_key, type);
            String s = TngStardateFormatter.getTngStardate(ctx, t);
            near(t, conv.tngToDate(sdd, Double.parseDouble(s)), type == 0 ? 2000 : 5000);
        }
    }

    @Test
    public void con() {
        StardateConverter conv = new StardateConverter();
        // Era 2364-01-01 00:00 (a leap year) is 41000 in every type.
        ZonedDateTime era = at(2364, 1, 1, 0, 0, 0);
        for (int type = 0; type <= 2; type++) {
            pref(R.string.pref_con_settings_stardate_type_key, type);
            assertEquals("type " + type, "41000.0000", ConStardateFormatter.formatCon(ctx, era));
        }
        // Type 0: 365/366 + 3 + 184/366 = 4.5 in the leap year 2368.
        pref(R.string.pref_con_settings_stardate_type_key, 0);
        assertEquals("45500.0000", ConStardateFormatter.formatCon(ctx, at(2368, 7, 2, 0, 0, 0)));
        near(at(2368, 7, 2, 0, 0, 0), conv.conToDate(sdd, 45500), 1);
        // Type 1: 366/366 + 0 + 364.5/365 -> 42998; the decimals are the time.
        // Dividing the target's day by the era year's 366 days gave 42995.5000, which converts
        // back to 30 December.
        pref(R.string.pref_con_settings_stardate_type_key, 1);
        assertEquals("42998.5000", ConStardateFormatter.formatCon(ctx, at(2365, 12, 31, 12, 0, 0)));
        near(at(2365, 12, 31, 12, 0, 0), conv.conToDate(sdd, 42998.5), 1);
        // Type 2: 1000 per 365.25 days from the era instant; 2364 has 366 days.
        pref(R.string.pref_con_settings_stardate_type_key, 2);
        assertEquals("42002.0534", ConStardateFormatter.formatCon(ctx, at(2365, 1, 1, 0, 0, 0)));
        near(at(2364, 12, 31, 6, 0, 0), conv.conToDate(sdd, 42000), 1);
        // Round trips in a year as long as the era's: type 0 counts both days from 1, so it is off
        // by 1000 * (1/365 - 1/366) across years of other lengths. Before 2323 the stardate is
        // negative and its thousands are floored as the formatter counts them.
        for (ZonedDateTime t : new ZonedDateTime[] {at(2368, 5, 17, 13, 27, 41), at(2024, 2, 29, 12, 0, 0)}) {
            for (int type = 0; type <= 2; type++) {
                pref(R.string.pref_con_settings_stardate_type_key, type);
                String s = ConStardateFormatter.formatCon(ctx, t);
                near(t, conv.conToDate(sdd, Double.parseDouble(s)), type == 1 ? 5000 : 2000);
            }
        }
    }

    @Test
    public void sto() {
        // Era 2410-01-01 00:00 (365 days): 87000 for types 0 and 1, 41000 for type 2.
        ZonedDateTime noon = at(2410, 7, 2, 12, 0, 0);
        assertEquals("87000.0000", StoStardateFormatter.getStoStardate(ctx, at(2410, 1, 1, 0, 0, 0)));
        assertEquals("87500.0000", StoStardateFormatter.getStoStardate(ctx, noon));
        near(noon, StoStardateParser.parseStoStardate(sdd, 87500), 1);
        pref(R.string.pref_sto_settings_stardate_type_key, 1);
        assertEquals("87500.5000", StoStardateFormatter.getStoStardate(ctx, noon));
        near(noon, StoStardateParser.parseStoStardate(sdd, 87500.5), 1);
        // Type 2: 41500 is the era + 182.625 days.
        pref(R.string.pref_sto_settings_stardate_type_key, 2);
        assertEquals("41000.0000", StoStardateFormatter.getStoStardate(ctx, at(2410, 1, 1, 0, 0, 0)));
        assertEquals("41500.0000", StoStardateFormatter.getStoStardate(ctx, at(2410, 7, 2, 15, 0, 0)));
        near(at(2410, 7, 2, 15, 0, 0), StoStardateParser.parseStoStardate(sdd, 41500), 1);
        // Round trips for every zero, days-per-year mode and type; 15 January lies before the
        // 2 February era day (previous stardate year), 21:36 late in the day.
        for (int zero = 0; zero <= 1; zero++) {
            for (int mode = 0; mode <= 1; mode++) {
                for (int type = 0; type <= 2; type++) {
                    pref(R.string.pref_sto_settings_stardate_zero_key, zero);
                    pref(R.string.pref_sto_settings_stardate_days_per_year_key, mode);
                    pref(R.string.pref_sto_settings_stardate_type_key, type);
                    for (ZonedDateTime t : new ZonedDateTime[] {
                            at(2415, 1, 15, 21, 36, 0), at(2415, 5, 17, 13, 27, 41)}) {
                        String s = StoStardateFormatter.getStoStardate(ctx, t);
                        near(t, StoStardateParser.parseStoStardate(sdd, Double.parseDouble(s)),
                                type == 1 ? 5000 : 2000);
                    }
                }
            }
        }
    }

    @Test
    public void stk() {
        // Type 0: year.DDD then the day in tenths: 18:00 is 7.5 tenths of day 45.
        SpannableString s = StkStardateFormatter.formatStardate(ctx, at(2024, 2, 14, 18, 0, 0));
        assertEquals("2024.04575000", s.toString());
        assertEquals(9, s.getSpanStart(s.getSpans(0, s.length(), RelativeSizeSpan.class)[0]));
        s = StkStardateFormatter.formatStardate(ctx, at(-44, 3, 15, 12, 0, 0));
        assertEquals("-0044.07550000", s.toString());
        assertEquals(10, s.getSpanStart(s.getSpans(0, s.length(), RelativeSizeSpan.class)[0]));
        // A day has 24 h; spread over 23.99 h this gave 17:59:32.999.
        near(at(2024, 2, 14, 18, 0, 0),
                CustomStardateParser.parseCustomStardate(sdd, new BigDecimal("2024.04575000")), 0);
        // Type 1: the share of the year, 15768000 s of 366 days, or (mode 1) of 365.2425 days.
        pref(R.string.pref_stk_settings_stardate_type_key, 1);
        ZonedDateTime noon = at(2024, 7, 1, 12, 0, 0);
        assertEquals("2024.49863388", StkStardateFormatter.formatStardate(ctx, noon).toString());
        near(noon, CustomStardateParser.parseCustomStardate(sdd, new BigDecimal("2024.49863388")), 1000);
        pref(R.string.pref_stk_settings_stardate_days_per_year_key, 1);
        assertEquals("2024.49966803", StkStardateFormatter.formatStardate(ctx, noon).toString());
        // Round trips to the second: type 0 (no mode) and type 1 in both modes.
        for (int[] tm : new int[][] {{0, 0}, {1, 0}, {1, 1}}) {
            pref(R.string.pref_stk_settings_stardate_type_key, tm[0]);
            pref(R.string.pref_stk_settings_stardate_days_per_year_key, tm[1]);
            for (ZonedDateTime t : new ZonedDateTime[] {
                    at(2024, 10, 19, 13, 27, 41), at(-44, 3, 15, 21, 36, 0)}) {
                String st = StkStardateFormatter.formatStardate(ctx, t).toString();
                near(t, CustomStardateParser.parseCustomStardate(sdd, new BigDecimal(st)), 1000);
            }
        }
    }
}
