package app.settings3;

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

    // keys understood by saveToggleButtonPref
    public final String tbPrimaryKey = "soundEnabled";
    public final String tbValueKey = "soundLevel";

    public final SoundPlayer prefsSaver        = new SoundPlayer();
    public final ClickDispatcher clickListener = new ClickDispatcher(17, this);

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        Log.i("sysSndFragment", "onCreateView'd");

        // capture the fragment layout
        rootView = inflater.inflate(R.layout.fragment_settings_sound, container, false);

        // true = ignore stored prefs and use the setting defaults
        resetRequested = x.getBoolean("reset");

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
    public final void N() {
        U = true;

        // load most-recently-chosen state from the prefs
        loadSoundSettings();
        // Runs after loadSoundSettings, so a reset has already rewritten both prefs by this call.
        prefsSaver.loadSounds( t() );
    }

    /**
     * Needs the four button fields to be set already, or the setChecked calls throw
     * NullPointerException.
     */
    public final void loadSoundSettings() {
        // find the default first
        int tbPrimaryDefValue = x().getInteger( R.integer.pref_app_settings_sound_default );
        Log.i("sysSndFragment", "soundEnabledDefValue: " + tbPrimaryDefValue);
        // look for a user-stored value over-riding the default from above
        int tbPrimaryValue = PrefUtils.getInt(tbPrimaryDefValue, r(), r().getResources().getString(R.string.pref_app_settings_sound_key) );
        Log.i("sysSndFragment", "soundEnabled: " + tbPrimaryValue);

        // find the default first
        int tbValueDefValue = x().getInteger( R.integer.pref_app_settings_sound_level_default );
        Log.i("sysSndFragment", "soundLevelDefValue: " + tbValueDefValue);
        // look for a user-stored value over-riding the default from above
        int tbValueValue = PrefUtils.getInt(tbValueDefValue, r(), r().getResources().getString(R.string.pref_app_settings_sound_level_key) );
        Log.i("sysSndFragment", "soundLevel: " + tbValueValue);

        // on reset, fall back to the defaults
        if (resetRequested) {
            tbPrimaryValue = tbPrimaryDefValue;
            tbValueValue = tbValueDefValue;
            // resave them so that we start the app next time with the defaults
            saveToggleButtonPref(tbPrimaryKey, tbPrimaryValue);
            saveToggleButtonPref(tbValueKey, tbValueValue);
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

    public final void saveToggleButtonPref(final String key, final int toggleButton) {
        Log.i("sysSndFragment", "setToggleButtonPreference: key= " + key);
        Log.i("sysSndFragment", "setToggleButtonPreference: toggleButton= " + toggleButton);
        // key is matched by value against the two constants and is not itself the preference key.
        // The real keys come from string resources, and any other key writes nothing.
        if (key.equals(tbPrimaryKey)) {
            PrefUtils.putInt(toggleButton, r(), r().getResources().getString(R.string.pref_app_settings_sound_key));
        } else if (key.equals(tbValueKey)) {
            PrefUtils.putInt(toggleButton, r(), r().getResources().getString(R.string.pref_app_settings_sound_level_key));
        }
    }

    @Override
    public final void onClick(View view) {
        // clicks are handled by clickListener
    }

}
