/*
 * Lets the user build a custom date and time one field at a time and shows it through whichever of
 * five stardate formatters is active. The twelve arrow buttons send touches to onTouch, which
 * starts repeatRunnable. Each run calls repeatClick, which steps customDateTime.
 * readDateTimeFields and saveDateTimeFields then carry the new value into the six int fields, the
 * text views, the preferences and the stardate text. customDateTime and the customX ints are
 * shared state and must agree before any save, because saveDateTimeFields writes the ints rather
 * than customDateTime. The lifecycle methods reload the stored fields and the active stardate's
 * two time-zone preferences, and onPause writes the fields back.
 */
package com.garnonia.stardatefree;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnonia.stardatefree.util.StardateApplication;

import androidx.appcompat.app.AppCompatActivity;
import app.stardate2.StardateConstants;
import prefs.PrefUtils;
import app.stardate.AlarmScheduler;
import app.stardate.ConStardateFormatter;
import app.stardate.StkStardateFormatter;
import app.stardate.StoStardateFormatter;
import app.stardate.TngStardateFormatter;
import app.stardate.TosStardateFormatter;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Takes touches from the arrow buttons, long clicks from the reset button and the six field texts,
 * and short clicks from reset and back. soundHelper, storageKeys, storageKey1 to storageKey5,
 * systemDateTimeView, dataTextView and navigateBack are inherited rather than declared here.
 */
public class DSDActivity extends BaseActivity
        implements View.OnTouchListener, View.OnLongClickListener {

    /**
     * Built from the runtime class, so a subclass would log under its own name.
     */
    public final String logTag = this.getClass().getName();
    public Button stardateSwitcherButton, resetButton, dateTimeSwitcherButton;
    public TextView customDateTimeText, customStardateText;
    public ConstraintLayout dateLayout, timeLayout;
    /**
     * Its own instance, used only by loadTimeZone to turn a preference index into a ZoneId.
     */
    public final StardateApplication stardateApplication = new StardateApplication();
    public ImageButton dateMonthUpButton, dateMonthDownButton, dateDayUpButton,
            dateDayDownButton, dateYearUpButton, dateYearDownButton, timeHourUpButton,
            timeHourDownButton, timeMinUpButton, timeMinDownButton, timeSecUpButton, timeSecDownButton;

    /**
     * Replaced on every touch event; repeatRunnable reads its id and its pressed state on each
     * run.
     */
    public View pressedView;
    /**
     * Assigned this in onCreate. Every method that reads this.activity for resources or
     * preferences, including loadPrefs and both time-zone loaders, needs that assignment to have
     * run first.
     */
    public DSDActivity activity;
    public TextView dateMonthText, dateDayText, dateYearText, timeHourText, timeMinText, timeSecText;
    public String activeStardate; // one of storageKeys
    public int stardateIndex = 0; // index into storageKeys

    /**
     * These must hold customDateTime's fields before saveDateTimeFields runs, because it saves and
     * shows these ints rather than reading customDateTime.
     */
    public int customYear, customMonth, customDay, customHour, customMinute, customSecond;
    /**
     * maxDateTime and minDateTime bound only the year buttons. systemDateTime is read in onCreate
     * and read again by the short reset click.
     */
    public ZonedDateTime systemDateTime, customDateTime, maxDateTime, minDateTime;
    /**
     * Set only in onCreate; loadPrefs uses them as defaults for fields that have no stored value.
     */
    public int systemYear, systemMonth, systemDay, systemHour, systemMinute, systemSecond;

    /**
     * The zone loadTimeZone picks from the active stardate's preference; setCustomDateTime and the
     * reset click build customDateTime in it.
     */
    public ZoneId timeZone;
    /**
     * Created in onCreate with no Looper argument, so it is bound to the main thread and
     * repeatRunnable can update views.
     */
    public Handler handler;
    /**
     * repeatCount counts the steps in the current hold, repeatDelay is the wait in milliseconds
     * before the next step, and repeatStep is how far each step moves a field. onTouch resets all
     * three when the finger lifts, and repeatDelay then restarts at 200.
     */
    public int repeatCount = 0;
    public long repeatDelay = 300L;
    public int repeatStep = 1;

    // repeats the pressed button's action while it stays pressed
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(logTag, "repeatRunnable'd: ");
            // The re-post happens before the pressed check. If the button is no longer pressed,
            // removeCallbacks cancels that re-post and the loop ends. The delay is read before
            // repeatClick shortens it, so each cut takes effect one interval later.
            handler.postDelayed(this, repeatDelay);
            if ((pressedView.isPressed())) {
                int id = pressedView.getId();
                activity.repeatClick(id);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Moves the field whose button id matches by repeatStep, beeps with one sound for up and
     * another for down, vibrates, and then speeds up the repeat. Fields wrap within their own
     * range and never carry into the next larger field. Only the year is bounded, by minDateTime
     * and maxDateTime. An id that matches no button still counts toward the speed-up.
     */
    public void repeatClick(int id) {
        Log.i(logTag, "repeatClick'd: ");

        AppCompatActivity activity = this.activity;
        if (id == R.id.bDateMonthUp) {
            Log.i(logTag, "onClick: bDateMonthUp");
            soundHelper.playSound(activity, StardateConstants.BEEP_01_SOUND_ID);
            soundHelper.vibrate(activity);
            // Month 12 stepped up by 1 gives 1 + (11 + 1) % 12 = 1, and the year stays the same.
            customMonth = 1 + ((customDateTime.getMonthValue() - 1) + repeatStep) % 12;
            if (customDateTime.withMonth(customMonth) != null) {
                // withMonth keeps the day when it is valid and otherwise clamps it to the month's
                // last day, so day 31 moved to month 4 becomes 30. readDateTimeFields copies that
                // clamped day back into customDay.
                customDateTime = customDateTime.withMonth(customMonth);
                readDateTimeFields();
                saveDateTimeFields();
            }
        } else if (id == R.id.bDateMonthDown) {
            Log.i(logTag, "onClick: bDateMonthDown");
            soundHelper.playSound(activity, StardateConstants.BEEP_43_SOUND_ID);
            soundHelper.vibrate(activity);
            // Adding 12 keeps the dividend non-negative for steps up to 12. Month 1 stepped down
            // by 2 gives 1 + (0 - 2 + 12) % 12 = 11.
            customMonth = 1 + ((customDateTime.getMonthValue() - 1) - repeatStep + 12) % 12;
            if (customDateTime.withMonth(customMonth) != null) {
                customDateTime = customDateTime.withMonth(customMonth);
                readDateTimeFields();
                saveDateTimeFields();
            }
        } else if (id == R.id.bDateDayUp) {
            Log.i(logTag, "onClick: bDateDayUp");
            soundHelper.playSound(activity, StardateConstants.BEEP_01_SOUND_ID);
            soundHelper.vibrate(activity);
            // Wraps at the month's length in its year, 28 for February of a common year. Day 31 in
            // a 31-day month with step 1 gives 1 + (30 + 1) % 31 = 1.
            customDay = 1 + ((customDateTime.getDayOfMonth() - 1) + repeatStep) % customDateTime.toLocalDate().lengthOfMonth();
            if (customDateTime.withDayOfMonth(customDay) != null) {
                // A day step changes no other field, so customDay is already correct and
                // readDateTimeFields is not needed.
                customDateTime = customDateTime.withDayOfMonth(customDay);
                saveDateTimeFields();
            }
        } else if (id == R.id.bDateDayDown) {
            Log.i(logTag, "onClick: bDateDayDown");
            soundHelper.playSound(activity, StardateConstants.BEEP_43_SOUND_ID);
            soundHelper.vibrate(activity);
            // Adding the month length keeps the remainder non-negative. Day 1 of a 30-day month
            // stepped down by 1 gives 1 + (0 - 1 + 30) % 30 = 30. Day 1 of a 28-day month stepped
            // down by 5 gives 1 + 23 % 28 = 24.
            customDay = 1 + ((customDateTime.getDayOfMonth() - 1) - repeatStep + customDateTime.toLocalDate().lengthOfMonth()) % customDateTime.toLocalDate().lengthOfMonth();
            if (customDateTime.withDayOfMonth(customDay) != null) {
                customDateTime = customDateTime.withDayOfMonth(customDay);
                saveDateTimeFields();
            }
        } else if (id == R.id.bDateYearUp) {
            Log.i(logTag, "onClick: bDateYearUp");
            soundHelper.playSound(activity, StardateConstants.BEEP_01_SOUND_ID);
            soundHelper.vibrate(activity);
            // The bound is tested on the value after the step and compares instants, so the year
            // never passes maxDateTime. customYear is stepped instead of read from customDateTime,
            // so it must already hold customDateTime's year.
            if (!customDateTime.withYear(customYear + repeatStep).isAfter(maxDateTime)) {
                customYear += repeatStep;
                if (customDateTime.withYear(customYear) != null) {
                    // withYear clamps day 29 of month 2 to 28 when the new year is a common year,
                    // and readDateTimeFields then copies the clamped day into customDay.
                    customDateTime = customDateTime.withYear(customYear);
                    readDateTimeFields();
                    saveDateTimeFields();
                }
            }
        } else if (id == R.id.bDateYearDown) {
            Log.i(logTag, "onClick: bDateYearDown");
            soundHelper.playSound(activity, StardateConstants.BEEP_43_SOUND_ID);
            soundHelper.vibrate(activity);
            // This mirrors the upper bound. A step that would land before minDateTime is refused
            // and leaves year and value unchanged, while the sound and vibration still play.
            if (!customDateTime.withYear(customYear - repeatStep).isBefore(minDateTime)) {
                customYear -= repeatStep;
                if (customDateTime.withYear(customYear) != null) {
                    customDateTime = customDateTime.withYear(customYear);
                    readDateTimeFields();
                    saveDateTimeFields();
                }
            }
        } else if (id == R.id.bTimeHourUp) {
            Log.i(logTag, "onClick: bTimeHourUp");
            soundHelper.playSound(activity, StardateConstants.BEEP_01_SOUND_ID);
            soundHelper.vibrate(activity);
            // Hour 23 plus 1 gives (23 + 1) % 24 = 0 on the same day; the date does not roll over.
            customHour = (customDateTime.getHour() + repeatStep) % 24;
            if (customDateTime.withHour(customHour) != null) {
                customDateTime = customDateTime.withHour(customHour);
                saveDateTimeFields();
            }
        } else if (id == R.id.bTimeHourDown) {
            Log.i(logTag, "onClick: bTimeHourDown");
            soundHelper.playSound(activity, StardateConstants.BEEP_43_SOUND_ID);
            soundHelper.vibrate(activity);
            // repeatStep % 24 is always below 24, so adding 24 keeps the value non-negative. Hour
            // 0 stepped down by 3 gives (0 - 3 + 24) % 24 = 21.
            customHour = ((customDateTime.getHour() - repeatStep % 24) + 24) % 24;
            if (customDateTime.withHour(customHour) != null) {
                customDateTime = customDateTime.withHour(customHour);
                saveDateTimeFields();
            }
        } else if (id == R.id.bTimeMinUp) {
            Log.i(logTag, "onClick: bTimeMinUp");
            soundHelper.playSound(activity, StardateConstants.BEEP_01_SOUND_ID);
            soundHelper.vibrate(activity);
            // Minute 59 plus 2 gives 61 % 60 = 1, and the hour stays the same.
            customMinute = (customDateTime.getMinute() + repeatStep) % 60;
            if (customDateTime.withMinute(customMinute) != null) {
                customDateTime = customDateTime.withMinute(customMinute);
                saveDateTimeFields();
            }
        } else if (id == R.id.bTimeMinDown) {
            Log.i(logTag, "onClick: bTimeMinDown");
            soundHelper.playSound(activity, StardateConstants.BEEP_43_SOUND_ID);
            soundHelper.vibrate(activity);
            // Minute 1 stepped down by 5 gives (1 - 5 + 60) % 60 = 56.
            customMinute = ((customDateTime.getMinute() - repeatStep % 60) + 60) % 60;
            if (customDateTime.withMinute(customMinute) != null) {
                customDateTime = customDateTime.withMinute(customMinute);
                saveDateTimeFields();
            }
        } else if (id == R.id.bTimeSecUp) {
            Log.i(logTag, "onClick: bTimeSecUp");
            soundHelper.playSound(activity, StardateConstants.BEEP_01_SOUND_ID);
            soundHelper.vibrate(activity);
            // Seconds wrap like minutes: second 58 plus 3 gives 61 % 60 = 1, and the minute stays
            // the same.
            customSecond = (customDateTime.getSecond() + repeatStep) % 60;
            if (customDateTime.withSecond(customSecond) != null) {
                customDateTime = customDateTime.withSecond(customSecond);
                saveDateTimeFields();
            }
        } else if (id == R.id.bTimeSecDown) {
            Log.i(logTag, "onClick: bTimeSecDown");
            soundHelper.playSound(activity, StardateConstants.BEEP_43_SOUND_ID);
            soundHelper.vibrate(activity);
            customSecond = ((customDateTime.getSecond() - repeatStep % 60) + 60) % 60;
            if (customDateTime.withSecond(customSecond) != null) {
                customDateTime = customDateTime.withSecond(customSecond);
                saveDateTimeFields();
            }
        }
        // Counts this step and cuts the next interval by 10 ms, with a floor of 10 ms. Starting
        // from 300, the delay reaches 10 after 29 steps and stays there.
        ++repeatCount;
        repeatDelay = ((repeatDelay - 10) < 10) ? 10 : (repeatDelay - 10);

        // the step grows the longer the button is held
        int threshold = 10;
        // The three tests run in ascending order, so the largest threshold passed wins. Steps 1 to
        // 11 of a hold use step 1, the 12th step onward uses 2, the 32nd onward uses 3, and the
        // 82nd onward uses 5.
        if (repeatCount > threshold) {
            repeatStep = 2;
        }
        threshold = 30;
        if (repeatCount > threshold) {
            repeatStep = 3;
        }
        threshold = 80;
        if (repeatCount > threshold) {
            repeatStep = 5;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles short clicks from the reset and back buttons; any other id does nothing.
        Log.i(logTag, "onClick'd");
        int id = v.getId();
        if (id == R.id.bResetDSD) {
            Log.i(logTag, "onClick: bResetDSD");
            soundHelper.playSound(this, StardateConstants.BEEP_41_SOUND_ID);
            soundHelper.vibrate(this);
            Log.i(logTag, "setCustomToCurrent'd");
            // Turning timeZone into its id and parsing it back gives the same zone. timeZone must
            // already be set by loadTimeZone: a null would become the text "null", and ZoneId.of
            // would throw.
            systemDateTime = ZonedDateTime.now(ZoneId.of(String.valueOf(timeZone)));
            // Only systemDateTime is refreshed here; systemYear to systemSecond keep the values
            // read in onCreate.
            customDateTime = systemDateTime;
            customYear = systemDateTime.getYear();
            customMonth = systemDateTime.getMonthValue();
            customDay = systemDateTime.getDayOfMonth();
            customHour = systemDateTime.getHour();
            customMinute = systemDateTime.getMinute();
            customSecond = systemDateTime.getSecond();
            // Rebuilt with nanoseconds at zero. resetDisplay then copies this value back into
            // the fields.
            customDateTime = ZonedDateTime.of(customYear, customMonth, customDay,
                    customHour, customMinute, customSecond, 0, timeZone);
            // resetDisplay writes these fields to the preferences and switches back to the date
            // page.
            resetDisplay();
        } else if (id == R.id.ibBackDSD) {
            navigateBack(v);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order below matters. setContentView must come before every findViewById. activity
        // must be set before the preference readers run. The time zone must be loaded before the
        // min and max bounds and the clock reads. The system fields must be read before loadPrefs
        // uses them as defaults.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsd);

        // system

        activity = this;  // DSDActivity

        systemDateTimeView = findViewById(R.id.tvSystemDateTime);

        // custom

        customDateTimeText = findViewById(R.id.tvCustomDateTimeDSD);
        customStardateText = findViewById(R.id.tvCustomStardateDSD);

        stardateSwitcherButton = findViewById(R.id.bStardateSwitcherDSD);
        resetButton = findViewById(R.id.bResetDSD);
        dateTimeSwitcherButton = findViewById(R.id.bDateTimeSwitcherDSD);

        dateLayout = findViewById(R.id.clYYMMDD);
        timeLayout = findViewById(R.id.clHHMMSS);

        // The date page shows first; dateTimeSwitcher and resetDisplay switch between the two
        // layouts.
        timeLayout.setVisibility(View.INVISIBLE);
        dateLayout.setVisibility(View.VISIBLE);

        // A short click on the reset button jumps to the current time, and a long click jumps to
        // the active stardate's zero point.
        resetButton.setOnClickListener(this);
        resetButton.setOnLongClickListener(this);

        // buttons MMDDYY, HHMMSS

        dateMonthUpButton = findViewById(R.id.bDateMonthUp);
        dateMonthDownButton = findViewById(R.id.bDateMonthDown);
        dateDayUpButton = findViewById(R.id.bDateDayUp);
        dateDayDownButton = findViewById(R.id.bDateDayDown);
        dateYearUpButton = findViewById(R.id.bDateYearUp);
        dateYearDownButton = findViewById(R.id.bDateYearDown);

        timeHourUpButton = findViewById(R.id.bTimeHourUp);
        timeHourDownButton = findViewById(R.id.bTimeHourDown);
        timeMinUpButton = findViewById(R.id.bTimeMinUp);
        timeMinDownButton = findViewById(R.id.bTimeMinDown);
        timeSecUpButton = findViewById(R.id.bTimeSecUp);
        timeSecDownButton = findViewById(R.id.bTimeSecDown);

        // The arrow buttons use touch events instead of clicks, so holding one repeats its step
        // through repeatRunnable.
        dateMonthUpButton.setOnTouchListener(this);
        dateMonthDownButton.setOnTouchListener(this);
        dateDayUpButton.setOnTouchListener(this);
        dateDayDownButton.setOnTouchListener(this);
        dateYearUpButton.setOnTouchListener(this);
        dateYearDownButton.setOnTouchListener(this);
        timeHourUpButton.setOnTouchListener(this);
        timeHourDownButton.setOnTouchListener(this);
        timeMinUpButton.setOnTouchListener(this);
        timeMinDownButton.setOnTouchListener(this);
        timeSecUpButton.setOnTouchListener(this);
        timeSecDownButton.setOnTouchListener(this);

        dateMonthText = findViewById(R.id.tvDateMonth);
        dateDayText = findViewById(R.id.tvDateDay);
        dateYearText = findViewById(R.id.tvDateYear);
        timeHourText = findViewById(R.id.tvTimeHour);
        timeMinText = findViewById(R.id.tvTimeMin);
        timeSecText = findViewById(R.id.tvTimeSec);

        // A long click on a field's text resets just that field; see onLongClick.
        dateMonthText.setOnLongClickListener(this);
        dateDayText.setOnLongClickListener(this);
        dateYearText.setOnLongClickListener(this);
        timeHourText.setOnLongClickListener(this);
        timeMinText.setOnLongClickListener(this);
        timeSecText.setOnLongClickListener(this);

        // menu

        ImageButton ibBack = findViewById(R.id.ibBackDSD);
        ibBack.setOnClickListener(this);

        // set the stardates' timezones

        applyStardateTimeZone();
        // At this point activeStardate is still null, so applyStardateTimeZone sets it to
        // storageKey1 and both zones come from that stardate's preferences. onResume, which
        // follows onCreate, repeats these calls after loadPrefs has loaded the stored key.
        loadTimeZone();

        // get min and max dates
        maxDateTime = ZonedDateTime.of(9999, 12,
                31, 23, 59, 59, 999999999, timeZone);

        // Years -9999 and 9999 are the limits the year buttons allow, and both bounds use the zone
        // loaded just above.
        minDateTime = ZonedDateTime.of(-9999, 1,
                1, 0, 0, 0, 0, timeZone);

        // get system time, date

        Log.i(logTag, "getCurrentDateTime'd");
        // A snapshot of the current moment. Its fields seed the defaults in loadPrefs, so a field
        // that was never saved starts at the current value.
        systemDateTime = ZonedDateTime.now(ZoneId.of(String.valueOf(timeZone)));
        systemYear = systemDateTime.getYear();
        systemMonth = systemDateTime.getMonthValue();
        systemDay = systemDateTime.getDayOfMonth();
        systemHour = systemDateTime.getHour();
        systemMinute = systemDateTime.getMinute();
        systemSecond = systemDateTime.getSecond();

        // get custom time, date

        loadPrefs();
        // ZonedDateTime.of throws DateTimeException if the stored fields do not form a valid date
        // or time, such as day 31 with month 4.
        setCustomDateTime();

        // If the stored local time falls in a daylight-saving gap, ZonedDateTime.of moves it
        // forward, and reading it back copies the moved time into the ints.
        customYear = customDateTime.getYear();
        customMonth = customDateTime.getMonthValue();
        customDay = customDateTime.getDayOfMonth();
        customHour = customDateTime.getHour();
        customMinute = customDateTime.getMinute();
        customSecond = customDateTime.getSecond();

        customDateTime = ZonedDateTime.of(customYear, customMonth, customDay,
                customHour, customMinute, customSecond, 0, timeZone);

        customDateTimeText.setText(customDateTime
                .format(DateTimeFormatter.ofPattern("uuuu-MMM-dd'T'HH:mm:ssx")));

        AlarmScheduler.updateTime(this);
        AlarmScheduler.updateStardates(this);

        // Shows the stardate for the loaded value and sets stardateIndex from activeStardate; the
        // next line maps that index back to a key.
        updateActiveStardate();

        activeStardate = storageKeys[stardateIndex];

        // Touch handling needs handler, which exists only from this point on.
        handler = new Handler();
        dataTextView = findViewById(R.id.tvDSDData1);
    }

    @Override
    public final boolean onLongClick(View v) {
        // Every long click beeps and vibrates first. The reset button jumps to the active
        // stardate's zero point. A field text resets only its own field: the year goes to
        // systemDateTime's year, the month and day to 1, and the time fields to 0.
        Log.i(logTag, "onLongClick'd: ");
        int id = v.getId();
        AppCompatActivity activity = this.activity;

        soundHelper.playSound(this, StardateConstants.BEEP_16_SOUND_ID);
        soundHelper.vibrate(this);

        if (id == R.id.bResetDSD) {
            Log.i(logTag, "resetToStardateZero'd");
            if (activeStardate.equals(storageKey1)) {
                String pref_tos_settings_stardate_zero_key = activity.getResources().getString(R.string.pref_tos_settings_stardate_zero_key);
                int tosZeroDefaultId = R.integer.pref_tos_settings_stardate_zero_default;
                // The stored index picks one entry from the StardateConstants tables and must lie
                // within their bounds, or the lookup throws ArrayIndexOutOfBoundsException.
                int tosZeroIndex = PrefUtils.getInt(this.activity.getResources().getInteger(tosZeroDefaultId), activity, pref_tos_settings_stardate_zero_key);

                customYear = StardateConstants.TOS_ZERO_YEARS[tosZeroIndex];
                customMonth = StardateConstants.TOS_ZERO_MONTHS[tosZeroIndex];
                customDay = StardateConstants.TOS_ZERO_DAYS[tosZeroIndex];
                // This stardate and the next one start at midnight; the three after them also take
                // their hour from a table.
                customHour = 0;
                customMinute = 0;
                customSecond = 0;
            } else if (activeStardate.equals(storageKey2)) {

                String pref_tng_settings_stardate_zero_key = activity.getResources().getString(R.string.pref_tng_settings_stardate_zero_key);
                int tngZeroDefaultId = R.integer.pref_tng_settings_stardate_zero_default;
                int tngZeroIndex = PrefUtils.getInt(this.activity.getResources().getInteger(tngZeroDefaultId), activity, pref_tng_settings_stardate_zero_key);

                customYear = StardateConstants.TNG_ZERO_YEARS[tngZeroIndex];
                customMonth = StardateConstants.TNG_ZERO_MONTHS[tngZeroIndex];
                customDay = StardateConstants.TNG_ZERO_DAYS[tngZeroIndex];
                customHour = 0;
                customMinute = 0;
                customSecond = 0;
            } else if (activeStardate.equals(storageKey3)) {

                String pref_con_settings_stardate_zero_key = activity.getResources().getString(R.string.pref_con_settings_stardate_zero_key);
                int conZeroDefaultId = R.integer.pref_con_settings_stardate_zero_default;
                int conZeroIndex = PrefUtils.getInt(this.activity.getResources().getInteger(conZeroDefaultId), activity, pref_con_settings_stardate_zero_key);

                customYear = StardateConstants.CON_ZERO_YEARS[conZeroIndex];
                customMonth = StardateConstants.CON_ZERO_MONTHS[conZeroIndex];
                customDay = StardateConstants.CON_ZERO_DAYS[conZeroIndex];
                customHour = StardateConstants.CON_ZERO_HOURS[conZeroIndex];
                customMinute = 0;
                customSecond = 0;

            } else if (activeStardate.equals(storageKey4)) {

                String pref_sto_settings_stardate_zero_key = activity.getResources().getString(R.string.pref_sto_settings_stardate_zero_key);
                int stoZeroDefaultId = R.integer.pref_sto_settings_stardate_zero_default;
                int stoZeroIndex = PrefUtils.getInt(this.activity.getResources().getInteger(stoZeroDefaultId), activity, pref_sto_settings_stardate_zero_key);

                customYear = StardateConstants.STO_ZERO_YEARS[stoZeroIndex];
                customMonth = StardateConstants.STO_ZERO_MONTHS[stoZeroIndex];
                customDay = StardateConstants.STO_ZERO_DAYS[stoZeroIndex];
                customHour = StardateConstants.STO_ZERO_HOURS[stoZeroIndex];
                customMinute = 0;
                customSecond = 0;

            } else if (activeStardate.equals(storageKey5)) {

                String pref_stk_settings_stardate_zero_key = activity.getResources().getString(R.string.pref_stk_settings_stardate_zero_key);
                int stkZeroDefaultId = R.integer.pref_stk_settings_stardate_zero_default;
                int stkZeroIndex = PrefUtils.getInt(this.activity.getResources().getInteger(stkZeroDefaultId), activity, pref_stk_settings_stardate_zero_key);

                customYear = StardateConstants.STK_ZERO_YEARS[stkZeroIndex];
                customMonth = StardateConstants.STK_ZERO_MONTHS[stkZeroIndex];
                customDay = StardateConstants.STK_ZERO_DAYS[stkZeroIndex];
                customHour = StardateConstants.STK_ZERO_HOURS[stkZeroIndex];
                customMinute = 0;
                customSecond = 0;
            }

            // Rebuilds customDateTime from the ints in the current timeZone. If activeStardate
            // matches none of the keys, the ints are unchanged and the current value is rebuilt
            // with nanoseconds at zero.
            setCustomDateTime();
            resetDisplay();
            // Returns here without the shared save below, because resetDisplay has already saved.
            return true;

        } else if (id == R.id.tvDateYear) {
            // systemDateTime holds the time read in onCreate or at the last short reset click, not
            // the current moment.
            customYear = systemDateTime.getYear();
            // From day 29 of month 2, withYear clamps the day to 28 in a common year.
            customDateTime = customDateTime.withYear(customYear);
        } else if (id == R.id.tvDateMonth) {
            customMonth = 1;
            customDateTime = customDateTime.withMonth(customMonth);
        } else if (id == R.id.tvDateDay) {
            customDay = 1;
            customDateTime = customDateTime.withDayOfMonth(customDay);
        } else if (id == R.id.tvTimeHour) {
            customHour = 0;
            customDateTime = customDateTime.withHour(customHour);
        } else if (id == R.id.tvTimeMin) {
            customMinute = 0;
            customDateTime = customDateTime.withMinute(customMinute);
        } else if (id == R.id.tvTimeSec) {
            customSecond = 0;
            customDateTime = customDateTime.withSecond(customSecond);
        }

        // withYear can clamp the day, so all the ints are read back from customDateTime before
        // saving. An id that matches no branch saves the current value unchanged.
        readDateTimeFields();

        saveDateTimeFields();

        return true;  // the long click is consumed
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        String message = "onTouch'd: ";
        Log.i(logTag, message);
        // Every event, moves included, replaces pressedView, and every event is consumed because
        // the method returns true.
        pressedView = v;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                soundHelper.vibrate(this);
                // onTouch returns true, so the button's own touch handling never runs and would
                // not set the pressed state. repeatRunnable polls isPressed, so the state must be
                // set here and cleared on ACTION_UP or ACTION_CANCEL.
                pressedView.setPressed(true);
                // post runs the first step on the main thread's next pass rather than after
                // repeatDelay; later steps follow at the delays set by repeatRunnable.
                handler.post(repeatRunnable);
                message = "onTouch: MotionEvent.ACTION_DOWN ";
                Log.i(logTag, message);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedView.setPressed(false);
                handler.removeCallbacks(repeatRunnable);

                // Resets the speed-up, so the next hold starts again at step 1 with a 200 ms
                // interval.
                repeatCount = 0;
                repeatDelay = 200;
                repeatStep = 1;

                message = "onTouch: MotionEvent.ACTION_UP ";
                Log.i(logTag, message);
                break;
        }

        return true;
    }

    @Override
    public final void onResume() {
        Log.i(logTag, "onResume'd");
        super.onResume();

        // Runs after onCreate and again on every return to the activity. It reloads the stored
        // fields and the active stardate, then that stardate's zones, and rebuilds customDateTime
        // in the new timeZone. updateActiveStardate reads customDateTime, so it must run after
        // setCustomDateTime.
        loadPrefs();

        AlarmScheduler.updateTime(activity);
        AlarmScheduler.updateStardates(activity);

        // set the stardates' timeZones
        applyStardateTimeZone();
        loadTimeZone();

        setCustomDateTime();

        updateActiveStardate();
        updateActiveStardate();

        activeStardate = storageKeys[stardateIndex];
    }

    @Override
    public final void onPause() {
        Log.i(logTag, "onPause'd");
        // Saves the current ints before the activity leaves the foreground, so onCreate or
        // onResume can restore them through loadPrefs.
        saveDateTimeFields();
        super.onPause();
    }

    public void stardateSwitcher(View view) {
        Log.i(logTag, "stardateSwitcher: ");
        Log.i(logTag, "setActiveStardate'd");
        AppCompatActivity activity = this.activity;

        // Cycles through 0 to 4 and back, so index 4 becomes 0; the five slots match the five
        // branches of updateActiveStardate.
        stardateIndex = (stardateIndex < 4) ? (stardateIndex + 1) : 0;
        activeStardate = storageKeys[stardateIndex];
        // Stored under the same preference loadPrefs reads, so the choice survives a restart.
        PrefUtils.setString(activity, activity.getResources().getString(R.string.dsd_active_stardate), activeStardate);

        // customDateTime keeps the zone it was built in. The new timeZone takes effect the next
        // time it is built, as in setCustomDateTime or the short reset click.
        updateActiveStardate();
        applyStardateTimeZone();
        loadTimeZone();

        soundHelper.playSound(this, StardateConstants.BEEP_42_SOUND_ID);
        soundHelper.vibrate(this);
    }

    public void dateTimeSwitcher(View view) {
        Log.i(logTag, "dateTimeSwitch'd ");

        soundHelper.playSound(this, StardateConstants.BEEP_21_SOUND_ID);
        soundHelper.vibrate(this);

        // isShown is true only when the layout and all its ancestors are visible. That single test
        // decides which page to show next, and the button text changes along with the page.
        if (dateLayout.isShown()) {
            dateLayout.setVisibility(View.INVISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            dateTimeSwitcherButton.setText(R.string.datetime_switcher_hhmmss);
            Log.i(logTag, "dateTimeSwitch'd tlMMDDYY.isShown()");
        } else if (!dateLayout.isShown()) {
            dateLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.INVISIBLE);
            dateTimeSwitcherButton.setText(R.string.datetime_switcher_yymmdd);
            Log.i(logTag, "dateTimeSwitch'd not tlMMDDYY.isShown()");
        }
    }

    public final void resetDisplay() {
        Log.i(logTag, "reset'd");
        // Copies customDateTime into the ints and then saves and shows them, so callers must set
        // customDateTime first.
        readDateTimeFields();
        saveDateTimeFields();
        // Switches from the time page back to the date page; if the date page is already showing,
        // nothing changes.
        if (!dateLayout.isShown()) {
            timeLayout.setVisibility(View.INVISIBLE);
            dateLayout.setVisibility(View.VISIBLE);
            dateTimeSwitcherButton.setText(R.string.datetime_switcher_yymmdd);
            Log.i(logTag, "dateTimeSwitch'd not tlMMDDYY.isShown()");
        }
    }

    public final void updateActiveStardate() {
        // Picks the formatter for activeStardate, formats customDateTime with it, and keeps
        // stardateIndex in step with the key. A key that matches nothing leaves the text and the
        // index as they were. activeStardate must not be null, because equals is called on it.
        Log.i(logTag, "getActiveStardate'd " + activeStardate);

        if (activeStardate.equals(storageKey1)) { // custom // tos
            customStardateText.setText(TosStardateFormatter
                    .getIssuedStardate(this, customDateTime));
            stardateIndex = 0;
        } else if (activeStardate.equals(storageKey2)) { // custom // tng
            customStardateText.setText(TngStardateFormatter
                    .getTngStardate(this, customDateTime));
            stardateIndex = 1;
        } else if (activeStardate.equals(storageKey3)) { // custom // con
            customStardateText.setText(ConStardateFormatter.formatCon(this, customDateTime));
            stardateIndex = 2;
        } else if (activeStardate.equals(storageKey4)) { // custom // sto
            customStardateText.setText(StoStardateFormatter.getStoStardate(this, customDateTime));
            stardateIndex = 3;
        } else if (activeStardate.equals(storageKey5)) { // custom // stk
            customStardateText.setText(StkStardateFormatter.formatStardate(this, customDateTime));
            stardateIndex = 4;
        }
        // The button shows the key itself, whether or not it matched a formatter.
        stardateSwitcherButton.setText(activeStardate);
    }

    public final void loadTimeZone() {

        // Index 0 is used when activeStardate matches none of the five keys. It reads a different
        // preference from applyStardateTimeZone's and sets only this activity's timeZone.
        // activeStardate must not be null.
        int timeZoneIndex = 0;
        if (activeStardate.equals(storageKey1)) {
            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_tos_settings_cdt_timezone_key = activity.getResources().getString(R.string.pref_tos_settings_cdt_timezone_key);
            int tosTimeZoneDefaultId = R.integer.pref_tos_settings_cdt_timezone_default;
            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(tosTimeZoneDefaultId), activity, pref_tos_settings_cdt_timezone_key);

        } else if (activeStardate.equals(storageKey2)) {
            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_tng_settings_cdt_timezone_key = activity.getResources().getString(R.string.pref_tng_settings_cdt_timezone_key);
            int tngTimeZoneDefaultId = R.integer.pref_tng_settings_cdt_timezone_default;

            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(tngTimeZoneDefaultId), activity, pref_tng_settings_cdt_timezone_key);
        } else if (activeStardate.equals(storageKey3)) {

            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_con_settings_cdt_timezone_key = activity.getResources().getString(R.string.pref_con_settings_cdt_timezone_key);
            int conTimeZoneDefaultId = R.integer.pref_con_settings_cdt_timezone_default;

            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(conTimeZoneDefaultId), activity, pref_con_settings_cdt_timezone_key);

        } else if (activeStardate.equals(storageKey4)) {
            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_sto_settings_cdt_timezone_key = activity.getResources().getString(R.string.pref_sto_settings_cdt_timezone_key);
            int stoTimeZoneDefaultId = R.integer.pref_sto_settings_cdt_timezone_default;

            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(stoTimeZoneDefaultId), activity, pref_sto_settings_cdt_timezone_key);

        } else if (activeStardate.equals(storageKey5)) {
            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_stk_settings_cdt_timezone_key = activity.getResources().getString(R.string.pref_stk_settings_cdt_timezone_key);
            int stkTimeZoneDefaultId = R.integer.pref_stk_settings_cdt_timezone_default;

            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(stkTimeZoneDefaultId), activity, pref_stk_settings_cdt_timezone_key);
        }

        timeZone = stardateApplication.getCustomDateTimeZoneId(timeZoneIndex);
    }

    public final void applyStardateTimeZone() {
        if (activeStardate == null) {
            // Falls back to storageKey1 when no key has been loaded yet, as on the first call from
            // onCreate.
            activeStardate = storageKey1;
        }

        int timeZoneIndex = 0;
        if (activeStardate.equals(storageKey1)) {
            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_tos_settings_stardate_timezone_key = activity.getResources().getString(R.string.pref_tos_settings_stardate_timezone_key);
            int tosTimeZoneDefaultId = R.integer.pref_tos_settings_stardate_timezone_default;
            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(tosTimeZoneDefaultId), activity, pref_tos_settings_stardate_timezone_key);

        } else if (activeStardate.equals(storageKey2)) {
            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_tng_settings_stardate_timezone_key = activity.getResources().getString(R.string.pref_tng_settings_stardate_timezone_key);
            int tngTimeZoneDefaultId = R.integer.pref_tng_settings_stardate_timezone_default;

            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(tngTimeZoneDefaultId), activity, pref_tng_settings_stardate_timezone_key);
        } else if (activeStardate.equals(storageKey3)) {
            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_con_settings_stardate_timezone_key = activity.getResources().getString(R.string.pref_con_settings_stardate_timezone_key);
            int conTimeZoneDefaultId = R.integer.pref_con_settings_stardate_timezone_default;

            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(conTimeZoneDefaultId), activity, pref_con_settings_stardate_timezone_key);

        } else if (activeStardate.equals(storageKey4)) {
            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_sto_settings_stardate_timezone_key = activity.getResources().getString(R.string.pref_sto_settings_stardate_timezone_key);
            int stoTimeZoneDefaultId = R.integer.pref_sto_settings_stardate_timezone_default;

            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(stoTimeZoneDefaultId), activity, pref_sto_settings_stardate_timezone_key);

        } else if (activeStardate.equals(storageKey5)) {
            AppCompatActivity activity = this.activity;  // DSDActivity
            String pref_stk_settings_stardate_timezone_key = activity.getResources().getString(R.string.pref_stk_settings_stardate_timezone_key);
            int stkTimeZoneDefaultId = R.integer.pref_stk_settings_stardate_timezone_default;

            timeZoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(stkTimeZoneDefaultId), activity, pref_stk_settings_stardate_timezone_key);
        }

        // The index goes to a static method instead of being kept here; timeZone is set separately
        // by loadTimeZone.
        StardateApplication.setStardateTimeZone(timeZoneIndex);
    }

    public final void loadPrefs() {
        Log.i(logTag, "loadPrefs'd");
        AppCompatActivity activity = this.activity;
        String dsd_active_stardate = activity.getResources().getString(R.string.dsd_active_stardate);
        // If no key has been stored, storageKey1 is used.
        activeStardate = PrefUtils.getString(activity, dsd_active_stardate, storageKey1);

        String dsd_custom_datetime_year_key = activity.getResources().getString(R.string.dsd_custom_datetime_year);
        // Each field defaults to the matching system field, so systemYear to systemSecond must be
        // set before this runs. The texts show the loaded values straight away.
        customYear = PrefUtils.getInt(systemYear, activity, dsd_custom_datetime_year_key);
        dateYearText.setText(Integer.toString(customYear));


        String dsd_custom_datetime_month_key = activity.getResources().getString(R.string.dsd_custom_datetime_month);
        customMonth = PrefUtils.getInt(systemMonth, activity, dsd_custom_datetime_month_key);
        dateMonthText.setText(Integer.toString(customMonth));


        String dsd_custom_datetime_day_key = activity.getResources().getString(R.string.dsd_custom_datetime_day);
        customDay = PrefUtils.getInt(systemDay, activity, dsd_custom_datetime_day_key);
        dateDayText.setText(Integer.toString(customDay));


        String dsd_custom_datetime_hour_key = activity.getResources().getString(R.string.dsd_custom_datetime_hour);
        customHour = PrefUtils.getInt(systemHour, activity, dsd_custom_datetime_hour_key);
        timeHourText.setText(Integer.toString(customHour));


        String dsd_custom_datetime_min_key = activity.getResources().getString(R.string.dsd_custom_datetime_min);
        customMinute = PrefUtils.getInt(systemMinute, activity, dsd_custom_datetime_min_key);
        timeMinText.setText(Integer.toString(customMinute));


        String dsd_custom_datetime_sec_key = activity.getResources().getString(R.string.dsd_custom_datetime_sec);
        customSecond = PrefUtils.getInt(systemSecond, activity, dsd_custom_datetime_sec_key);
        timeSecText.setText(Integer.toString(customSecond));
    }

    public final void saveDateTimeFields() {
        Log.i(logTag, "setTextSavePrefs'd");

        // Writes each int to its text view and its preference, then shows customDateTime and the
        // stardate derived from it. The ints and customDateTime are read separately, so callers
        // must make them agree first.
        dateYearText.setText(Integer.toString(customYear));
        AppCompatActivity activity = this.activity;
        String dsd_custom_datetime_year_key = activity.getResources().getString(R.string.dsd_custom_datetime_year);
        PrefUtils.putInt(customYear, activity, dsd_custom_datetime_year_key);

        dateMonthText.setText(Integer.toString(customMonth));
        String dsd_custom_datetime_month_key = activity.getResources().getString(R.string.dsd_custom_datetime_month);
        PrefUtils.putInt(customMonth, activity, dsd_custom_datetime_month_key);

        dateDayText.setText(Integer.toString(customDay));
        String dsd_custom_datetime_day_key = activity.getResources().getString(R.string.dsd_custom_datetime_day);
        PrefUtils.putInt(customDay, activity, dsd_custom_datetime_day_key);

        timeHourText.setText(Integer.toString(customHour));
        String dsd_custom_datetime_hour_key = activity.getResources().getString(R.string.dsd_custom_datetime_hour);
        PrefUtils.putInt(customHour, activity, dsd_custom_datetime_hour_key);

        timeMinText.setText(Integer.toString(customMinute));
        String dsd_custom_datetime_min_key = activity.getResources().getString(R.string.dsd_custom_datetime_min);
        PrefUtils.putInt(customMinute, activity, dsd_custom_datetime_min_key);


        timeSecText.setText(Integer.toString(customSecond));
        String dsd_custom_datetime_sec_key = activity.getResources().getString(R.string.dsd_custom_datetime_sec);
        PrefUtils.putInt(customSecond, activity, dsd_custom_datetime_sec_key);

        // uuuu prints negative years down to minDateTime with their sign. A single x prints the
        // offset as +HH, adds minutes only when they are nonzero, and prints +00 for a zero
        // offset.
        customDateTimeText.setText(customDateTime.format(DateTimeFormatter.ofPattern("uuuu-MMM-dd'T'HH:mm:ssx")));

        // The stardate text is refreshed last, so it reflects the value just saved.
        updateActiveStardate();
    }

    public final void setCustomDateTime() {
        Log.i(logTag, "setCustomDateTime'd");
        // Nanoseconds are always zero. ZonedDateTime.of throws DateTimeException for out-of-range
        // fields, such as month 13 or day 30 of month 2.
        customDateTime = ZonedDateTime.of(customYear, customMonth, customDay,
                customHour, customMinute, customSecond, 0, timeZone);
        Log.i(logTag, "customDateYear: " + customYear);
        Log.i(logTag, "customDateMonth: " + customMonth);
        Log.i(logTag, "customDateDay: " + customDay);
        Log.i(logTag, "customTimeHour: " + customHour);
        Log.i(logTag, "customTimeMin: " + customMinute);
        Log.i(logTag, "customTimeSec: " + customSecond);
    }

    public final void readDateTimeFields() {
        Log.i(logTag, "getDateTimeFields: ");
        // Copies customDateTime's fields into the ints without touching views or preferences;
        // saveDateTimeFields handles those.
        customYear = customDateTime.getYear();
        customMonth = customDateTime.getMonthValue();
        customDay = customDateTime.getDayOfMonth();
        customHour = customDateTime.getHour();
        customMinute = customDateTime.getMinute();
        customSecond = customDateTime.getSecond();

        Log.i(logTag, "customDateYear: " + customYear);
        Log.i(logTag, "customDateMonth: " + customMonth);
        Log.i(logTag, "customDateDay: " + customDay);
        Log.i(logTag, "customTimeHour: " + customHour);
        Log.i(logTag, "customTimeMin: " + customMinute);
        Log.i(logTag, "customTimeSec: " + customSecond);
    }
}
