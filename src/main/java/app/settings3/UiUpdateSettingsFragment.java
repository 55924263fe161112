package app.settings3;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;

import app.clicklistener.ClickDispatcher;
import app.stardate2.SoundPlayer;
import prefs.PrefUtils;

public class UiUpdateSettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Allowed update intervals in milliseconds. The pref stores an index into this array, not a
     * millis value.
     */
    public final int[] millisValues = { 50, 100, 250, 500, 1000, 2500, 5000 };

    public int millisIndex;
    public int millisValue;
    // whether the "reset" argument asked for the defaults
    public boolean resetRequested;
    // for the layout
    public View rootView;
    // the buttons
    public ImageButton upButton;
    public ImageButton downButton;
    // text view for the millis value
    public TextView valueText;

    public final SoundPlayer soundHelper       = new SoundPlayer();
    public final ClickDispatcher clickListener = new ClickDispatcher(19, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_settings_uiupdate, container, false);

        // true = ignore stored prefs and use the setting defaults
        resetRequested = getArguments().getBoolean("reset");

        // associate the obj to the layout buttons and text
        upButton   = rootView.findViewById(R.id.ibUIupdateMillisUp);
        downButton = rootView.findViewById(R.id.ibUIupdateMillisDown);
        valueText  = rootView.findViewById(R.id.tvUIupdateMillis);

        // associate the click handlers
        upButton.setOnClickListener(clickListener);
        downButton.setOnClickListener(clickListener);

        // load most-recently-chosen state from the prefs
        loadUiUpdateSettings();

        valueText.setText(String.valueOf(millisValue));

        return rootView;
    }
    @Override
    public final void onResume() {
        super.onResume();

        // load most-recently-chosen state from the prefs
        loadUiUpdateSettings();
        soundHelper.loadSounds( requireContext() );
    }

    /**
     * Sets millisIndex and millisValue from the stored index or, on reset, from the default index,
     * and writes both back.
     */
    public final void loadUiUpdateSettings() {
        // get the default index
        int uiUpdateMillisIndexDefValue = requireContext().getResources().getInteger( R.integer.pref_app_settings_ui_update_millis_index_default );
        Log.i("sysUIFragment", "loadPrefs: uiUpdateMillisIndexDefValue " + uiUpdateMillisIndexDefValue);

        // on reset, fall back to the default
        if (resetRequested) {
            millisIndex = uiUpdateMillisIndexDefValue;
            // the reset is applied once; later resumes show the stored choice
            resetRequested = false;
            // resave it so that we start the app next time with the default
            PrefUtils.putInt(uiUpdateMillisIndexDefValue, requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_ui_update_millis_index_key) );
        } else {
            // look for a user-stored value over-riding the default
            millisIndex = PrefUtils.getInt(uiUpdateMillisIndexDefValue, requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_ui_update_millis_index_key) );
        }
        Log.i("sysUIFragment", "loadPrefs: uiUpdateMillisIndex " + millisIndex);

        // store the millis value belonging to the index
        millisValue = millisValues[ millisIndex ];
        // The derived millis value is saved under its own key on every load, so it stays in step
        // with the index even when the index came from a reset.
        PrefUtils.putInt(millisValue, requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_ui_update_millis_key));
        Log.i("sysUIFragment", "loadPrefs: uiUpdateMillisValue " + millisValue);
    }

    @Override
    public final void onClick(View view) {}
}
