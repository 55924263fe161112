/*
 * Shows a choice of stardate type for one main-screen row as a group of ToggleButtons that act as
 * a single choice, and stores the choice as an int for each row. onCreateView reads the row layout
 * ID and a reset flag from the arguments, labels the toggles for that row, and loads the stored
 * type. On reset it writes the resource default back instead. It then checks the matching toggle.
 * onClick clears the group, checks the clicked toggle and saves its index through
 * saveStardateType, which picks the preference key by the same row ID. For row 5, both paths also
 * act on settingsToggle1 or settingsToggle2 of the parent StardateSettingsFragment.
 */
package com.garnonia.stardatefree.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;
import helpers.AppHelpers;

import prefs.PrefUtils;

import stardate.settings.StardateSettingsFragment;

import app.stardate2.SoundPlayer;
import app.stardate2.StardateConstants;

public class sdTypeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "sdTypeFragment";

    public Bundle args;
    public int rowId;
    public boolean resetPrefs;

    public View rootView;

    public ToggleButton toggleTypeI;
    public ToggleButton toggleTypeII;
    public ToggleButton toggleTypeIII;

    public StardateSettingsFragment settingsFragment;

    public final SoundPlayer soundHelper = new SoundPlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView'd");
        rootView = inflater.inflate(R.layout.fragment_main_settings_stardate_type, container, false);

        // With no arguments, rowId stays 0 and resetPrefs stays false. Android resource IDs are
        // never 0, so no row branch below matches, and saveStardateType later saves nothing for
        // any click.
        args = this.getArguments();
        if(args != null) {
            // Bundle.getInt returns 0 when the key is absent, which also matches no row.
            rowId = args.getInt("row");
        }
        if(args != null) {
            resetPrefs = args.getBoolean("reset");
        }

        // This cast throws if the parent fragment is not a StardateSettingsFragment. Row 5 code here
        // and in onClick reads its toggles, so for that row it must also be non-null.
        settingsFragment = (StardateSettingsFragment) getParentFragment();

        toggleTypeI = rootView.findViewById(R.id.tbSettingsStardateTypeI);

        toggleTypeII = rootView.findViewById(R.id.tbSettingsStardateTypeII);

        toggleTypeIII = rootView.findViewById(R.id.tbSettingsStardateTypeIII);

        Log.i(TAG, AppHelpers.logAndStart(new StringBuilder("loadButtonPrefs'd: iRowId = "), rowId, TAG,
                "loadButtonPrefs'd: reset = ").append(resetPrefs).toString());

        // Extra choice for ToggleButton group
        toggleTypeIII.setVisibility(View.GONE);

        // rowId holds a layout ID of a row on the main screen, not an index. Each row branch has
        // its own preference key and its own integer default resource.
        if(rowId == R.id.clStardateRow1) {
            final int defValue = getResources().getInteger(R.integer.pref_tos_settings_stardate_type_default);

            // The resource default is the first argument and the preference key the last. The same
            // key is written by saveStardateType for this row.
            final int stardateType = PrefUtils.getInt(defValue, requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_tos_settings_stardate_type_key));

            // textOn and textOff get the same string, so a toggle's label does not change when it
            // is checked or cleared.
            toggleTypeI.setTextOn(getResources().getString(R.string.yearlength_1000));
            toggleTypeI.setTextOff(getResources().getString(R.string.yearlength_1000));

            toggleTypeII.setTextOn(getResources().getString(R.string.yearlength_1000_24_hours_1000));
            toggleTypeII.setTextOff(getResources().getString(R.string.yearlength_1000_24_hours_1000));

            int selectedType;
            // On reset, the value read above is ignored and the default is stored again. Example:
            // stored 1, default 0, reset true: 0 is written and toggleTypeI ends up checked.
            if(resetPrefs) {
                saveStardateType(defValue);
                selectedType = defValue;
                Log.i(TAG, "loadButtonPrefs: "+
                        "stardateType=defValue "+defValue);
            } else {
                selectedType = stardateType;
            }
            // These are two separate checks, not an else chain. A selected value other than 0 or 1
            // changes neither toggle, so both keep their inflated state.
            if( selectedType == 0) {
                toggleTypeI.setChecked(true);
                toggleTypeII.setChecked(false);
            }
            if( selectedType == 1) {
                toggleTypeI.setChecked(false);
                toggleTypeII.setChecked(true);
            }

        } else if(rowId == R.id.clStardateRow2) {
            final int defValue = getResources().getInteger(R.integer.pref_tng_settings_stardate_type_default);
            Log.i(TAG, "loadButtonPrefs: "+
                    "defValue "+defValue);

            final int stardateType = PrefUtils.getInt(defValue, requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_tng_settings_stardate_type_key));
            Log.i(TAG, "loadButtonPrefs: "+
                    "stardateType "+stardateType);

            toggleTypeI.setTextOn(getResources().getString(R.string.yearlength_1000));
            toggleTypeI.setTextOff(getResources().getString(R.string.yearlength_1000));

            toggleTypeII.setTextOn(getResources().getString(R.string.yearlength_1000_24_hours_1000));
            toggleTypeII.setTextOff(getResources().getString(R.string.yearlength_1000_24_hours_1000));

            int selectedType;
            if(resetPrefs) {
                saveStardateType(defValue);
                selectedType = defValue;
                Log.i(TAG, "loadButtonPrefs: "+
                        "stardateType=defValue "+defValue);
            } else {
                selectedType = stardateType;
            }
            if( selectedType == 0) {
                toggleTypeI.setChecked(true);
                toggleTypeII.setChecked(false);
            }
            if( selectedType == 1) {
                toggleTypeI.setChecked(false);
                toggleTypeII.setChecked(true);
            }

        } else if(rowId == R.id.clStardateRow3) {
            final int defValue = getResources().getInteger(R.integer.pref_con_settings_stardate_type_default);

            final int stardateType = PrefUtils.getInt(defValue,requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_con_settings_stardate_type_key));

            // Only this row makes the third toggle visible. Every other row keeps it GONE, as set
            // above the row branches.
            toggleTypeIII.setVisibility(View.VISIBLE);

            toggleTypeI.setTextOn(getResources().getString(R.string.yearlength_1000));
            toggleTypeI.setTextOff(getResources().getString(R.string.yearlength_1000));

            toggleTypeII.setTextOn(getResources().getString(R.string.yearlength_1000_24_hours_1000));
            toggleTypeII.setTextOff(getResources().getString(R.string.yearlength_1000_24_hours_1000));

            toggleTypeIII.setTextOn(getResources().getString(R.string._1000_per_365_25));
            toggleTypeIII.setTextOff(getResources().getString(R.string._1000_per_365_25));

            int selectedType;
            if(resetPrefs) {
                saveStardateType(defValue);
                selectedType = defValue;
                Log.i(TAG, "loadButtonPrefs: "+
                        "stardateType=defValue "+defValue);
            } else {
                selectedType = stardateType;
            }
            if( selectedType == 0) {
                toggleTypeI.setChecked(true);
                toggleTypeII.setChecked(false);
                toggleTypeIII.setChecked(false);
            }
            if( selectedType == 1) {
                toggleTypeI.setChecked(false);
                toggleTypeII.setChecked(true);
                toggleTypeIII.setChecked(false);
            }
            // A type of 2 can only be shown on this row, since the third toggle exists for no
            // other row.
            if( selectedType == 2) {
                toggleTypeI.setChecked(false);
                toggleTypeII.setChecked(false);
                toggleTypeIII.setChecked(true);
            }

        } else if(rowId == R.id.clStardateRow4) {
            final int defValue = getResources().getInteger(R.integer.pref_sto_settings_stardate_type_default);

            final int stardateType = PrefUtils.getInt(defValue,requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_sto_settings_stardate_type_key));

            toggleTypeI.setTextOn(getResources().getString(R.string.yearlength_1000));
            toggleTypeI.setTextOff(getResources().getString(R.string.yearlength_1000));

            toggleTypeII.setTextOn(getResources().getString(R.string.yearlength_1000_24_hours_1000));
            toggleTypeII.setTextOff(getResources().getString(R.string.yearlength_1000_24_hours_1000));

            int selectedType;
            if(resetPrefs) {
                saveStardateType(defValue);
                selectedType = defValue;
                Log.i(TAG, "loadButtonPrefs: "+
                        "stardateType=defValue "+defValue);
            } else {
                selectedType = stardateType;
            }
            if( selectedType == 0) {
                toggleTypeI.setChecked(true);
                toggleTypeII.setChecked(false);
            }
            if( selectedType == 1) {
                toggleTypeI.setChecked(false);
                toggleTypeII.setChecked(true);
            }

        } else if(rowId == R.id.clStardateRow5) {
            final int defValue = getResources().getInteger(R.integer.pref_stk_settings_stardate_type_default);

            final int stardateType = PrefUtils.getInt(defValue,requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_stk_settings_stardate_type_key));

            // Row 5 uses other labels for the same two positions: type 0 is the first toggle and
            // type 1 the second.
            toggleTypeI.setTextOn(getResources().getString(R.string.yyyy_doyf));
            toggleTypeI.setTextOff(getResources().getString(R.string.yyyy_doyf));

            toggleTypeII.setTextOn(getResources().getString(R.string.yyyy_doy_yearlength));
            toggleTypeII.setTextOff(getResources().getString(R.string.yyyy_doy_yearlength));

            int selectedType;
            if(resetPrefs) {
                saveStardateType(defValue);
                selectedType = defValue;
                Log.i(TAG, "loadButtonPrefs: "+
                        "stardateType=defValue "+defValue);
            } else {
                selectedType = stardateType;
            }

            // Besides checking its own toggle, the loaded type sets the parent's settingsToggle2:
            // hidden for type 0, shown for type 1. Any other value leaves it unchanged.
            if( selectedType == 0) {
                toggleTypeI.setChecked(true);
                toggleTypeII.setChecked(false);
                settingsFragment.settingsToggle2.setVisibility(View.INVISIBLE);
            }
            if( selectedType == 1) {
                toggleTypeI.setChecked(false);
                toggleTypeII.setChecked(true);
                settingsFragment.settingsToggle2.setVisibility(View.VISIBLE);
            }

        }

        // All three toggles share this fragment as listener, so onClick tells them apart by view
        // ID.
        toggleTypeI.setOnClickListener(this);
        toggleTypeII.setOnClickListener(this);
        toggleTypeIII.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads the sounds that onClick plays. soundHelper lives as long as this fragment
        // instance.
        soundHelper.loadSounds(requireContext());
    }


    /**
     * Any type value is saved here, under the key of the current
     * row. An unmatched rowId saves nothing.
     */
    public void saveStardateType(int stardateType) {
        // The branches test rowId in the same order as onCreateView, so each row reads and writes
        // one key. For example, row 3 saving 2 stores 2 under the con type key.
        if(rowId == R.id.clStardateRow1) {
            Log.i(TAG, "loadButtonPrefs'd: "+
                    "clStardateRow1");
            PrefUtils.putInt(stardateType, requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_tos_settings_stardate_type_key));

        } else if(rowId == R.id.clStardateRow2) {
            Log.i(TAG, "loadButtonPrefs'd: "+
                    "clStardateRow2");
            PrefUtils.putInt(stardateType, requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_tng_settings_stardate_type_key));

        } else if(rowId == R.id.clStardateRow3) {
            Log.i(TAG, "loadButtonPrefs'd: "+
                    "clStardateRow3");
            PrefUtils.putInt(stardateType, requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_con_settings_stardate_type_key));

        } else if(rowId == R.id.clStardateRow4) {
            Log.i(TAG, "loadButtonPrefs'd: "+
                    "clStardateRow4");
            PrefUtils.putInt(stardateType, requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_sto_settings_stardate_type_key));

        } else if(rowId == R.id.clStardateRow5) {
            Log.i(TAG, "loadButtonPrefs'd: "+
                    "clStardateRow5");
            PrefUtils.putInt(stardateType, requireActivity(),
                    requireActivity().getResources().getString(R.string.pref_stk_settings_stardate_type_key));

        }
    }


    @Override
    public void onClick(View v) {
        // Sound and vibration run before any state change, so every click on a toggle gives
        // feedback, even a click that saves the same value again.
        soundHelper.playSound(requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
        soundHelper.vibrate(requireActivity());

        // A ToggleButton flips its own checked state before its click listener runs. Clearing all
        // three and then checking the clicked one keeps exactly one checked. Clicking an already
        // checked toggle therefore leaves it checked instead of clearing it.
        toggleTypeI.setChecked(false);
        toggleTypeII.setChecked(false);
        toggleTypeIII.setChecked(false);

        if( v.getId() == R.id.tbSettingsStardateTypeI) {
            toggleTypeI.setChecked(true);
            toggleTypeII.setChecked(false);
            toggleTypeIII.setChecked(false);

            saveStardateType(0);

            if(rowId == R.id.clStardateRow5) {
                // autoClicked is set to true right before performClick, which runs
                // settingsToggle1's click handling synchronously within this call.
                settingsFragment.autoClicked = true;
                settingsFragment.settingsToggle1.performClick();
                PrefUtils.putInt(0, requireActivity(),
                        requireActivity().getResources().getString(R.string.pref_stk_settings_stardate_days_per_year_key));
            }

        } else if( v.getId() == R.id.tbSettingsStardateTypeII) {
            toggleTypeI.setChecked(false);
            toggleTypeII.setChecked(true);
            toggleTypeIII.setChecked(false);

            saveStardateType(1);

            // Type II on row 5 sets the flag and clicks the parent toggle the same way, without
            // touching the days-per-year key.
            if(rowId == R.id.clStardateRow5) {
                settingsFragment.autoClicked = true;
                settingsFragment.settingsToggle1.performClick();

            }

        } else if( v.getId() == R.id.tbSettingsStardateTypeIII) {
            toggleTypeI.setChecked(false);
            toggleTypeII.setChecked(false);
            toggleTypeIII.setChecked(true);

            saveStardateType(2);

        }
        // These logs show the group's final state after the clicked toggle is checked again.
        Log.i(TAG, "onClick: "+
                "tbStardateTypeButton1 "+
                toggleTypeI.isChecked());

        Log.i(TAG, "onClick: "+
                "tbStardateTypeButton2 "+
                toggleTypeII.isChecked());

        Log.i(TAG, "onClick: "+
                "tbStardateTypeButton3 "+
                toggleTypeIII.isChecked());

    }
}
