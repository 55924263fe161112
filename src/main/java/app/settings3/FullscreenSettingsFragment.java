/*
 * Shows the screen-mode settings page as two toggles, one for fullscreen and one for windowed, and
 * checks the one that matches the stored screen preference when the view is created. When the
 * "reset" argument is true, it first overwrites the stored value with the resource default and
 * applies it. Clicks on both toggles go to a ClickDispatcher built with 16 and this fragment, and
 * onClick itself does nothing. setScreenMode writes the preference and then calls
 * StardateApplication.applyScreenMode for the activity.
 */
package app.settings3;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.util.StardateApplication;

import prefs.PrefUtils;
import app.clicklistener.ClickDispatcher;
import app.stardate2.SoundPlayer;

public class FullscreenSettingsFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    /**
     * Copied from the "reset" argument in onCreateView; when true, the stored mode is replaced by
     * the default.
     */
    public boolean resetSetting;
    public final StardateApplication stardateApp = new StardateApplication();
    public final SoundPlayer soundHelper = new SoundPlayer();
    public final ClickDispatcher clickListener = new ClickDispatcher(16, this);
    public ToggleButton fullscreenToggle;
    public ToggleButton windowedToggle;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Log.i("sysScrFragment", "onCreateView'd");
        this.rootView = layoutInflater.inflate(R.layout.fragment_settings_fullscreen, viewGroup, false);
        Bundle arguments = this.getArguments();
        // getArguments() must not be null here, so this fragment has to be created with an
        // arguments Bundle; a Bundle without "reset" yields false.
        this.resetSetting = arguments.getBoolean("reset");
        this.fullscreenToggle = this.rootView.findViewById(R.id.tbAppSettingsScreenFullscreen);
        this.windowedToggle = this.rootView.findViewById(R.id.tbAppSettingsScreenWindowed);
        this.fullscreenToggle.setOnClickListener(this.clickListener);
        this.windowedToggle.setOnClickListener(this.clickListener);
        int defaultSetting = this.getResources().getInteger(R.integer.pref_app_settings_screen_default);
        // The key string is the same one setScreenMode writes.
        int screenSetting = PrefUtils.getInt(defaultSetting, this.requireActivity(), this.requireActivity().getResources().getString(R.string.pref_app_settings_screen_key));
        // On reset, the default screen mode is shown and stored.
        if (this.resetSetting) {
            screenSetting = defaultSetting;
            setScreenMode(defaultSetting);
        }
        // Stored value 0 checks the fullscreen toggle and 1 checks the windowed one; any other
        // value leaves both toggles as the layout set them.
        if (screenSetting == 0) {
            this.fullscreenToggle.setChecked(true);
            this.windowedToggle.setChecked(false);
        } else if (screenSetting == 1) {
            this.fullscreenToggle.setChecked(false);
            this.windowedToggle.setChecked(true);
        }
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sounds are loaded again on every resume, not only once.
        this.soundHelper.loadSounds(this.requireContext());
    }

    @Override
    public final void onClick(View view) {
    }

    /**
     * Writes under the same preference key that onCreateView reads.
     */
    public final void setScreenMode(int screenSetting) {
        PrefUtils.putInt(screenSetting, this.requireActivity(), this.requireActivity().getResources().getString(R.string.pref_app_settings_screen_key));
        this.stardateApp.getClass();
        StardateApplication.applyScreenMode(this.requireActivity(), this.requireContext());
    }
}
