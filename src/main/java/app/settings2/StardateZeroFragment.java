/*
 * Shows two toggle buttons that pick an integer setting, 0 or 1, for one of five stardate rows,
 * and stores the choice in preferences. onCreateView reads a row id and a reset flag from the
 * arguments. It maps the row to its own preference key, default integer and pair of label strings,
 * then checks the button that matches the stored value. A reset first writes the default back
 * through saveStardatePref. A click plays a beep and vibrates, leaves only the clicked button
 * checked, and saves 0 for the first button or 1 for the second under that row's key.
 */
package app.settings2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;
import helpers.AppHelpers;

import app.stardate2.SoundPlayer;
import app.stardate2.StardateConstants;
import prefs.PrefUtils;

public class StardateZeroFragment extends Fragment implements View.OnClickListener {

    /**
     * The inflated layout, kept so onCreateView can return it after wiring the buttons.
     */
    public View rootView;

    /**
     * button1 stands for value 0 and button2 for value 1; both are set in onCreateView before any
     * click can reach onClick.
     */
    public ToggleButton button1;
    public ToggleButton button2;

    /**
     * Layout id of the chosen row, expected to be clStardateRow1 to clStardateRow5. It picks the
     * preference key and labels in both onCreateView and saveStardatePref, and any other id
     * matches no branch, so nothing is read, checked or saved.
     */
    public int rowId;

    public Bundle args;
    /**
     * When true, the row's stored value is overwritten with its default as the view is created.
     */
    public boolean resetFlag;

    /**
     * Plays the click beep and vibration. Its sounds are loaded in onResume().
     */
    public final SoundPlayer soundHelper = new SoundPlayer();

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        Log.i( "sdZeroFragment", "onCreateView'd" );

        rootView =
                inflater.inflate( R.layout.fragment_main_settings_stardate_zero, container, false );

        // Get argument data
        args = getArguments();
        // getArguments() returns null when the fragment was given no arguments, and this line
        // would then throw, so callers must supply a bundle. A missing "row" key reads as 0 and a
        // missing "reset" key as false.
        rowId = args.getInt( "row" );
        resetFlag = args.getBoolean( "reset" );

        // Set up view references
        button1 = rootView.findViewById(R.id.tbSettingsStardateZero1);
        button2 = rootView.findViewById(R.id.tbSettingsStardateZero2);

        // Set listeners after buttons are initialized
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);

        Log.i( "sdZeroFragment", "loadButtonPrefs'd: iRowId = " + rowId );
        Log.i( "sdZeroFragment", "loadButtonPrefs'd: reset = " + resetFlag );

        // The five branches follow the same steps, each with its own key, default and label
        // strings: read, optionally reset, check a button, set labels. A change to one row must be
        // matched in the same row's branch in saveStardatePref.
        if (rowId == R.id.clStardateRow1) {
            int defValue = getResources().getInteger( R.integer.pref_tos_settings_stardate_zero_default );
            // The default comes from an integer resource and is passed first, so the fallback for
            // a missing key and the reset value are the same number.
            int stardateType = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_tos_settings_stardate_zero_key));

            // A reset saves the default, which also sets the labels, then replaces the value read
            // above so the buttons show the default. Example: stored 1, default 0, reset true: 0
            // is written and button1 is checked.
            if (resetFlag) {
                saveStardatePref(defValue);
                stardateType = defValue;
                Log.i("sdZeroFragment", "loadButtonPrefs: stardateType=defValue " + stardateType);
            }

            // A stored value other than 0 or 1 runs neither branch and leaves both buttons in
            // their layout state.
            if (stardateType == 0) {
                button1.setChecked(true);
                button2.setChecked(false);
            } else if (stardateType == 1) {
                button1.setChecked(false);
                button2.setChecked(true);
            }

            // Labels are applied after the checked state, passing the fragment, the string id and
            // the target button.
            AppHelpers.setToggleText(this, R.string.tos_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.tos_stardate_zero_2, button2);
        } else if (rowId == R.id.clStardateRow2) {
            int defValue = getResources().getInteger( R.integer.pref_tng_settings_stardate_zero_default );
            int stardateType = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_tng_settings_stardate_zero_key));

            if (resetFlag) {
                saveStardatePref(defValue);
                stardateType = defValue;
                Log.i("sdZeroFragment", "loadButtonPrefs: stardateType=defValue " + stardateType);
            }

            if (stardateType == 0) {
                button1.setChecked(true);
                button2.setChecked(false);
            } else if (stardateType == 1) {
                button1.setChecked(false);
                button2.setChecked(true);
            }

            AppHelpers.setToggleText(this, R.string.tng_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.tng_stardate_zero_2, button2);
        } else if (rowId == R.id.clStardateRow3) {
            int defValue = getResources().getInteger( R.integer.pref_con_settings_stardate_zero_default );
            int stardateType = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_con_settings_stardate_zero_key));

            if (resetFlag) {
                saveStardatePref(defValue);
                stardateType = defValue;
                Log.i("sdZeroFragment", "loadButtonPrefs: stardateType=defValue " + stardateType);
            }

            if (stardateType == 0) {
                button1.setChecked(true);
                button2.setChecked(false);
            } else if (stardateType == 1) {
                button1.setChecked(false);
                button2.setChecked(true);
            }

            AppHelpers.setToggleText(this, R.string.con_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.con_stardate_zero_2, button2);
        } else if (rowId == R.id.clStardateRow4) {
            int defValue = getResources().getInteger( R.integer.pref_sto_settings_stardate_zero_default );
            int stardateType = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_sto_settings_stardate_zero_key));

            if (resetFlag) {
                saveStardatePref(defValue);
                stardateType = defValue;
                Log.i("sdZeroFragment", "loadButtonPrefs: stardateType=defValue " + stardateType);
            }

            if (stardateType == 0) {
                button1.setChecked(true);
                button2.setChecked(false);
            } else if (stardateType == 1) {
                button1.setChecked(false);
                button2.setChecked(true);
            }

            AppHelpers.setToggleText(this, R.string.sto_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.sto_stardate_zero_2, button2);
        } else if (rowId == R.id.clStardateRow5) {
            int defValue = getResources().getInteger( R.integer.pref_stk_settings_stardate_zero_default );
            int stardateType = PrefUtils.getInt(defValue,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_stk_settings_stardate_zero_key));

            if (resetFlag) {
                saveStardatePref(defValue);
                stardateType = defValue;
                Log.i("sdZeroFragment", "loadButtonPrefs: stardateType=defValue " + stardateType);
            }

            if (stardateType == 0) {
                button1.setChecked(true);
                button2.setChecked(false);
            } else if (stardateType == 1) {
                button1.setChecked(false);
                button2.setChecked(true);
            }

            AppHelpers.setToggleText(this, R.string.stk_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.stk_stardate_zero_2, button2);
        }

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, after super.onResume(), and loads the sounds that onClick later
        // plays through the same helper.
        soundHelper.loadSounds(requireContext());
    }

    /**
     * Writes the given value under the current row's key, then reapplies that row's two button
     * labels. Only rowId chooses the key, and the value is stored as given: onClick passes 0 or 1,
     * and a reset passes the row's default. If rowId matches no row, nothing is written.
     */
    public final void saveStardatePref(int stardateType ) {
        if (rowId == R.id.clStardateRow1) {
            Log.i("sdZeroFragment", "loadButtonPrefs'd: clStardateRow1");

            // putInt takes the value first, then the activity and the key string from resources,
            // mirroring the getInt call in onCreateView.
            PrefUtils.putInt(stardateType,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_tos_settings_stardate_zero_key));
            AppHelpers.setToggleText(this, R.string.tos_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.tos_stardate_zero_2, button2);
        } else if (rowId == R.id.clStardateRow2) {
            Log.i("sdZeroFragment", "loadButtonPrefs'd: clStardateRow2");

            PrefUtils.putInt(stardateType,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_tng_settings_stardate_zero_key));
            AppHelpers.setToggleText(this, R.string.tng_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.tng_stardate_zero_2, button2);
        } else if (rowId == R.id.clStardateRow3) {
            Log.i("sdZeroFragment", "loadButtonPrefs'd: clStardateRow3");

            PrefUtils.putInt(stardateType,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_con_settings_stardate_zero_key));
            AppHelpers.setToggleText(this, R.string.con_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.con_stardate_zero_2, button2);
        } else if (rowId == R.id.clStardateRow4) {
            Log.i("sdZeroFragment", "loadButtonPrefs'd: clStardateRow4");

            PrefUtils.putInt(stardateType,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_sto_settings_stardate_zero_key));
            AppHelpers.setToggleText(this, R.string.sto_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.sto_stardate_zero_2, button2);
        } else if (rowId == R.id.clStardateRow5) {
            Log.i("sdZeroFragment", "loadButtonPrefs'd: clStardateRow5");

            PrefUtils.putInt(stardateType,
                    requireActivity(),
                    requireActivity().getResources().
                            getString(R.string.pref_stk_settings_stardate_zero_key));
            AppHelpers.setToggleText(this, R.string.stk_stardate_zero_1, button1);
            AppHelpers.setToggleText(this, R.string.stk_stardate_zero_2, button2);
        }
    }

    @Override
    public final void onClick(View v) {
        // By the time onClick runs, the clicked ToggleButton has already flipped its own checked
        // state, so these logs show the state after that flip.
        Log.i("sdZeroFragment", "onClick: tbSdZeroButton1 " + button1.isChecked());
        Log.i("sdZeroFragment", "onClick: tbSdZeroButton2 " + button2.isChecked());

        soundHelper.playSound(requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
        soundHelper.vibrate(requireActivity());

        // Clearing both buttons and then checking one by id undoes the automatic flip. Example:
        // button1 is checked and the user taps it; it flips off, is set back on, and 0 is saved
        // again.
        button1.setChecked(false);
        button2.setChecked(false);
        // Buttons are told apart by view id; a view with any other id still gets the sound and
        // vibration, but ends with both buttons unchecked and nothing saved.
        if (v.getId() == R.id.tbSettingsStardateZero1) {
            button1.setChecked(true);
            button2.setChecked(false);
            // Saving also refreshes the row's labels through saveStardatePref.
            saveStardatePref(0);
        } else if (v.getId() == R.id.tbSettingsStardateZero2) {
            button1.setChecked(false);
            button2.setChecked(true);
            saveStardatePref(1);
        }
    }
}
