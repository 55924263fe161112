/*
 * Shows two toggle buttons for one stardate row, picked by the "row" argument, to choose leap-year
 * counting (stored as 0) or a fixed average year length (stored as 1). onCreateView reads the
 * row's stored choice, or writes the resource default back when the "reset" argument is true. It
 * then checks the matching button and labels the average button with that row's days-per-year
 * constant. onClick makes the tapped button the only checked one and stores its value through
 * saveDaysPerYear, which maps each row to the same preference key onCreateView reads. The sounds
 * played on each tap are loaded in onResume.
 */
package app.settings2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import prefs.PrefUtils;
import app.stardate2.SoundPlayer;
import app.stardate2.StardateConstants;

import com.garnonia.stardatefree.R;

public class DaysPerYearFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "sdDaysPerYearFragment";

    /**
     * Loaded in onResume on every resume and used by onClick for the tap beep and vibration.
     */
    public final SoundPlayer soundHelper = new SoundPlayer();
    public View rootView;

    public Bundle aArguments;
    /**
     * Layout id of the row this screen edits; onCreateView and saveDaysPerYear both compare it
     * with clStardateRow1 to clStardateRow5, so it picks the preference key for reading and
     * writing alike.
     */
    public int iRowId;
    /**
     * When true, onCreateView discards the stored value and saves the row's resource default
     * instead.
     */
    public boolean bReset;
    public ToggleButton leapYearsButton;
    public ToggleButton averageButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG,"onCreateView'd");

        rootView = inflater.inflate(R.layout.fragment_main_settings_days_per_year, container, false);

        // Get the bundle data
        aArguments = getArguments();
        // The arguments Bundle must be set before the view is created, since getArguments returns
        // null otherwise. A missing "row" key reads as 0, which is no resource id, so the
        // unknown-row branch runs; a missing "reset" reads as false.
        iRowId = aArguments.getInt("row");
        bReset = aArguments.getBoolean("reset");

        // Set the view variables to display
        leapYearsButton = rootView.findViewById(R.id.tbSettingsDaysPerYearLeapYears);
        averageButton = rootView.findViewById(R.id.tbSettingsDaysPerYearAverage);

        // Get the preference setting by row.
        int daysPerYear;

        Log.i(TAG, "loadButtonPrefs'd: iRowId = " + iRowId);
        Log.i(TAG, "loadButtonPrefs'd: reset = " + bReset);

        // Used only for the average button's label and never stored.
        double totalDaysPerYear;
        if (iRowId == R.id.clStardateRow1) {
            // Get the preference setting by row.
            int defValue = getResources()
                    .getInteger(R.integer.pref_tos_settings_stardate_days_per_year_default);
            // The default comes first in the argument list, before the context and the key; on a
            // reset the result is replaced by defValue just below.
            daysPerYear = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_tos_settings_stardate_days_per_year_key));

            // saveDaysPerYear chooses its key from iRowId, which is why iRowId is assigned before
            // this point; the reset default is written now, before any tap.
            if (bReset) {
                daysPerYear = defValue;
                saveDaysPerYear(daysPerYear);

                Log.i(TAG, "loadButtonPrefs: stardateType=defValue " + daysPerYear);
            }
            totalDaysPerYear = StardateConstants.DAYS_PER_JULIAN_YEAR;
        } else if (iRowId == R.id.clStardateRow2) {
            int defValue = getResources().getInteger(R.integer.pref_tng_settings_stardate_days_per_year_default);
            daysPerYear = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_tng_settings_stardate_days_per_year_key));

            if (bReset) {
                daysPerYear = defValue;
                saveDaysPerYear(daysPerYear);

                Log.i(TAG, "loadButtonPrefs: stardateType=defValue " + daysPerYear);
            }
            totalDaysPerYear = StardateConstants.TNG_DAYS_PER_YEAR;
        } else if (iRowId == R.id.clStardateRow3) {
            int defValue = getResources()
                    .getInteger(R.integer.pref_con_settings_stardate_days_per_year_default);
            daysPerYear = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_con_settings_stardate_days_per_year_key));

            if (bReset) {
                daysPerYear = defValue;
                saveDaysPerYear(daysPerYear);

                Log.i(TAG, "loadButtonPrefs: stardateType=defValue " + daysPerYear);
            }
            totalDaysPerYear = StardateConstants.CON_DAYS_PER_YEAR;
        } else if (iRowId == R.id.clStardateRow4) {
            int defValue = getResources()
                    .getInteger(R.integer.pref_sto_settings_stardate_days_per_year_default);
            daysPerYear = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_sto_settings_stardate_days_per_year_key));

            if (bReset) {
                daysPerYear = defValue;
                saveDaysPerYear(daysPerYear);

                Log.i(TAG, "loadButtonPrefs: stardateType=defValue " + daysPerYear);
            }
            totalDaysPerYear = StardateConstants.STO_DAYS_PER_YEAR;

        } else if (iRowId == R.id.clStardateRow5) {
            int defValue = getResources()
                    .getInteger(R.integer.pref_stk_settings_stardate_days_per_year_default);
            daysPerYear = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_stk_settings_stardate_days_per_year_key));

            if (bReset) {
                daysPerYear = defValue;
                saveDaysPerYear(daysPerYear);

                Log.i(TAG, "loadButtonPrefs: stardateType=defValue " + daysPerYear);
            }
            totalDaysPerYear = StardateConstants.STK_DAYS_PER_YEAR;
        } else {
            // Unknown row: leave the buttons as they are.
            leapYearsButton.setOnClickListener(this);
            averageButton.setOnClickListener(this);

            // Returning here skips both the checked-state setup and the label text, so the buttons
            // keep whatever the layout defines.
            return rootView;
        }

        // Only 0 and 1 change the checked state; any other stored or default value leaves both
        // buttons as inflated.
        if (daysPerYear == 0) {

            leapYearsButton.setChecked(true);
            averageButton.setChecked(false);
        } else if (daysPerYear == 1) {

            leapYearsButton.setChecked(false);
            averageButton.setChecked(true);
        }

        // The double is turned into text by string concatenation, so a whole number keeps its
        // decimal: 360.0 gives "360.0 D/YR". The on and off texts match, so the label stays the
        // same in both states, and setText shows it at once without waiting for a toggle.
        averageButton.setTextOn(totalDaysPerYear + " D/YR");
        averageButton.setTextOff(totalDaysPerYear + " D/YR");
        averageButton.setText(totalDaysPerYear + " D/YR");

        leapYearsButton.setOnClickListener(this);
        averageButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so the sounds are reloaded each time the fragment comes back to
        // the foreground.
        soundHelper.loadSounds(requireContext());
    }

    /**
     * Uses the same per-row keys onCreateView reads; an unmatched row stores nothing.
     */
    public final void saveDaysPerYear(int daysPerYear) {
        // Save the days per year button state.

        if (iRowId == R.id.clStardateRow1) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow1");
            // Values arrive from onClick as 0 for leap years or 1 for average, or as a resource
            // default on reset; any int is written as given.
            PrefUtils.putInt(daysPerYear,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_tos_settings_stardate_days_per_year_key));
        } else if (iRowId == R.id.clStardateRow2) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow2");
            PrefUtils.putInt(daysPerYear,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_tng_settings_stardate_days_per_year_key));
        } else if (iRowId == R.id.clStardateRow3) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow3");
            PrefUtils.putInt(daysPerYear,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_con_settings_stardate_days_per_year_key));
        } else if (iRowId == R.id.clStardateRow4) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow4");
            PrefUtils.putInt(daysPerYear,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_sto_settings_stardate_days_per_year_key));

        } else if (iRowId == R.id.clStardateRow5) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow5");
            PrefUtils.putInt(daysPerYear,
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_stk_settings_stardate_days_per_year_key));
        }
    }

    @Override
    public final void onClick(View v) {
        Log.i(TAG, "onClick: tbSdDaysPerYearButton1 " + leapYearsButton.isChecked());
        Log.i(TAG, "onClick: tbSdDaysPerYearButton2 " + averageButton.isChecked());

        // The beep and vibration happen on every tap, including a tap on the button that is
        // already checked.
        soundHelper.playSound(requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
        soundHelper.vibrate(requireActivity());

        // Set the default UI not selected to match the selected one.
        leapYearsButton.setChecked(false);
        averageButton.setChecked(false);

        // A ToggleButton flips its own state before its click listener runs, so tapping an already
        // checked button would leave it unchecked. Clearing both buttons and then checking the
        // tapped one keeps exactly one selected, and the value is saved even when the choice did
        // not change.
        if (v.getId() == R.id.tbSettingsDaysPerYearLeapYears) {
            leapYearsButton.setChecked(true);
            averageButton.setChecked(false);
            // Leap years
            saveDaysPerYear(0);
        } else if (v.getId() == R.id.tbSettingsDaysPerYearAverage) {
            leapYearsButton.setChecked(false);
            averageButton.setChecked(true);
            // Average
            saveDaysPerYear(1);
        }
    }
}
