package app.settings3;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;

import app.clicklistener.ClickDispatcher;
import app.stardate2.SoundPlayer;
import prefs.PrefUtils;

/**
 * Each switch stores an int: the on/off flag as 0 or 1, and the level as 0, 1 or 2 for low, mid
 * and high.
 */
public class SoundSettingsFragment extends Fragment implements View.OnClickListener {
    // whether the "reset" argument asked for the defaults
    public boolean resetRequested;
    // for the layout
    public View rootView;
    // the toggle buttons
    public ToggleButton headingPrimaryButton;
    public ToggleButton headingLowerButton;
    public ToggleButton headingMidButton;
    public ToggleButton headingHigherButton;

    // keys understood by savePreference
    public final String soundEnabledKey = "soundEnabled";
    public final String soundLevelKey = "soundLevel";

    public final SoundPlayer soundHelper       = new SoundPlayer();
    public final ClickDispatcher clickListener = new ClickDispatcher(17, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.i("sysSndFragment", "onCreateView'd");

        // capture the fragment layout
        rootView = inflater.inflate(R.layout.fragment_settings_sound, container, false);

        // true = ignore stored prefs and use the setting defaults
        resetRequested = getArguments().getBoolean("reset");

        // associate the obj to the layout toggle buttons
        headingPrimaryButton = rootView.findViewById(R.id.tbAppSettingsSound);
        headingLowerButton   = rootView.findViewById(R.id.tbAppSettingsSoundLow);
        headingMidButton     = rootView.findViewById(R.id.tbAppSettingsSoundMid);
        headingHigherButton  = rootView.findViewById(R.id.tbAppSettingsSoundHigh);

        // associate the click handlers
        headingPrimaryButton.setOnClickListener(clickListener);
        headingLowerButton.setOnClickListener(  clickListener);
        headingMidButton.setOnClickListener(    clickListener);
        headingHigherButton.setOnClickListener( clickListener);

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // load most-recently-chosen state from the prefs
        loadSoundSettings();
        // Runs after loadSoundSettings, so a reset has already rewritten both prefs by this call.
        soundHelper.loadSounds( requireContext() );
    }

    /**
     * Needs the four button fields to be set already, or the setChecked calls throw
     * NullPointerException.
     */
    public final void loadSoundSettings() {
        // find the default first
        int tbPrimaryDefValue = getResources().getInteger( R.integer.pref_app_settings_sound_default );
        Log.i("sysSndFragment", "soundEnabledDefValue: " + tbPrimaryDefValue);
        // look for a user-stored value over-riding the default from above
        int tbPrimaryValue = PrefUtils.getInt(tbPrimaryDefValue, requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_sound_key) );
        Log.i("sysSndFragment", "soundEnabled: " + tbPrimaryValue);

        // find the default first
        int tbValueDefValue = getResources().getInteger( R.integer.pref_app_settings_sound_level_default );
        Log.i("sysSndFragment", "soundLevelDefValue: " + tbValueDefValue);
        // look for a user-stored value over-riding the default from above
        int tbValueValue = PrefUtils.getInt(tbValueDefValue, requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_sound_level_key) );
        Log.i("sysSndFragment", "soundLevel: " + tbValueValue);

        // on reset, fall back to the defaults
        if (resetRequested) {
            tbPrimaryValue = tbPrimaryDefValue;
            tbValueValue = tbValueDefValue;
            // the reset is applied once; later resumes show the stored choices
            resetRequested = false;
            // resave them so that we start the app next time with the defaults
            savePreference(soundEnabledKey, tbPrimaryValue);
            savePreference(soundLevelKey, tbValueValue);
        }

        // Values other than 0 and 1 leave every button as the layout set it. With 0 the level
        // buttons are only disabled, not unchecked, so an earlier level choice stays visible.
        if (tbPrimaryValue==0) {
            headingPrimaryButton.setChecked(false);
            headingLowerButton.setEnabled(false);
            headingMidButton.setEnabled(false);
            headingHigherButton.setEnabled(false);
        } else if (tbPrimaryValue==1) {
            headingPrimaryButton.setChecked(true);
            headingLowerButton.setEnabled(true);
            headingMidButton.setEnabled(true);
            headingHigherButton.setEnabled(true);
            // All three are cleared before one is checked so at most one level shows; a level
            // other than 0, 1 or 2 leaves all three unchecked.
            headingLowerButton.setChecked(false);
            headingMidButton.setChecked(false);
            headingHigherButton.setChecked(false);
            if (tbValueValue==0) {
                headingLowerButton.setChecked(true);
            } else if (tbValueValue==1) {
                headingMidButton.setChecked(true);
            } else if (tbValueValue==2) {
                headingHigherButton.setChecked(true);
            }
        }


    }

    public final void savePreference(final String key, final int toggleButton) {
        Log.i("sysSndFragment", "setToggleButtonPreference: key= " + key);
        Log.i("sysSndFragment", "setToggleButtonPreference: toggleButton= " + toggleButton);
        // key is matched by value against the two constants and is not itself the preference key.
        // The real keys come from string resources, and any other key writes nothing.
        if (key.equals(soundEnabledKey)) {
            PrefUtils.putInt(toggleButton, requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_sound_key));
        } else if (key.equals(soundLevelKey)) {
            PrefUtils.putInt(toggleButton, requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_sound_level_key));
        }
    }

    /**
     * Checks the button of the stored level and clears the other two.
     */
    public final void updateLevelButtons() {
        int tbValueValue = PrefUtils.getInt(getResources().getInteger( R.integer.pref_app_settings_sound_level_default ), requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_sound_level_key) );
        headingLowerButton.setChecked(tbValueValue==0);
        headingMidButton.setChecked(tbValueValue==1);
        headingHigherButton.setChecked(tbValueValue==2);
    }

    @Override
    public final void onClick(View view) {
        // clicks are handled by clickListener
    }

}
