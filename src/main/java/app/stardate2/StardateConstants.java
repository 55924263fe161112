package app.stardate2;

/**
 * The app's constants: the five stardate titles, the sound ids SoundPlayer plays, the fixed year
 * lengths of the days-per-year mode 1 and the stardate-zero (era) tables.
 */
public final class StardateConstants {

    private StardateConstants() {
    }

    // Titles of the five stardate systems. They are also stored as the active-stardate values, so
    // they must stay distinct and unchanged.
    public static final String TOS_TITLE = "TOS";
    public static final String TNG_TITLE = "TNG";
    public static final String CON_TITLE = "CON";
    public static final String STO_TITLE = "STO";
    public static final String STK_TITLE = "STK";

    // Sound ids, indexes into SoundPlayer's table of tones.
    public static final int BEEP_01_SOUND_ID = 0;
    public static final int BEEP_15_SOUND_ID = 1;
    public static final int BEEP_16_SOUND_ID = 2;
    public static final int BEEP_21_SOUND_ID = 3;
    public static final int BEEP_34_SHORT_SOUND_ID = 4;
    public static final int BEEP_39_SHORT_SOUND_ID = 5;
    public static final int BEEP_41_SOUND_ID = 6;
    public static final int BEEP_42_SOUND_ID = 7;
    public static final int BEEP_43_SOUND_ID = 8;
    public static final int BEEP_44_SHORT_SOUND_ID = 9;
    public static final int COMPUTER_ERROR_SOUND_ID = 10;
    public static final int INPUT_OK_SOUND_ID = 11;
    public static final int RESET_SOUND_ID = 12;
    public static final int REWARD_DENIED_SOUND_ID = 13;
    public static final int SCREEN_SHOW_SOUND_ID = 14;
    public static final int UPDATE_PERIOD_SOUND_ID = 15;
    // The sounds of the two decorative settings buttons and of the privacy-options button.
    public static final int SETTINGS_ENTRY_SOUND_ID = 16;
    public static final int PRIVACY_ENTRY_SOUND_ID = 17;

    // Days per year in mode 1 (the "average" choice): TOS the Julian year, the others the mean
    // Gregorian year.
    public static final double DAYS_PER_JULIAN_YEAR = 365.25;
    public static final double TNG_DAYS_PER_YEAR = 365.2425;
    public static final double CON_DAYS_PER_YEAR = 365.2425;
    public static final double STO_DAYS_PER_YEAR = 365.2425;
    public static final double STK_DAYS_PER_YEAR = 365.2425;

    // Stardate zero, one entry per choice of the system's stardate-zero setting (0 and 1), in the
    // stardate time zone. The stardate_zero_1/2 strings name these dates.

    // TOS: [00]0000.0000 at 2265-01-01 00:00 or 2266-01-01 00:00.
    public static final int[] TOS_ZERO_YEARS = {2265, 2266};
    public static final int[] TOS_ZERO_MONTHS = {1, 1};
    public static final int[] TOS_ZERO_DAYS = {1, 1};

    // TNG: 0000.0000 at 2323-01-01 00:00 (so 41000 begins on 2364-01-01) or at 2323-09-28 00:00
    // (so 41000 begins on 2364-09-28).
    public static final int[] TNG_ZERO_YEARS = {2323, 2323};
    public static final int[] TNG_ZERO_MONTHS = {1, 9};
    public static final int[] TNG_ZERO_DAYS = {1, 28};

    // CON: 41000.0000 at 2364-01-01 00:00 or 2364-09-28 00:00.
    public static final int[] CON_ZERO_YEARS = {2364, 2364};
    public static final int[] CON_ZERO_MONTHS = {1, 9};
    public static final int[] CON_ZERO_DAYS = {1, 28};
    public static final int[] CON_ZERO_HOURS = {0, 0};

    // STO: 87000.0000 (types 0 and 1; 41000.0000 for type 2) at 2410-01-01 00:00 or 2410-02-02
    // 00:00.
    public static final int[] STO_ZERO_YEARS = {2410, 2410};
    public static final int[] STO_ZERO_MONTHS = {1, 2};
    public static final int[] STO_ZERO_DAYS = {1, 2};
    public static final int[] STO_ZERO_HOURS = {0, 0};

    // STK: the stardate is the year itself, so zero is 0000-01-01 00:00 (the ISO year 0) or
    // 0001-01-01 00:00 (the first year AD).
    public static final int[] STK_ZERO_YEARS = {0, 1};
    public static final int[] STK_ZERO_MONTHS = {1, 1};
    public static final int[] STK_ZERO_DAYS = {1, 1};
    public static final int[] STK_ZERO_HOURS = {0, 0};
}
