package app.settings3;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

import app.clicklistener.ClickDispatcher;
import app.stardate2.SoundPlayer;
import prefs.PrefUtils;

public class TimezoneSettingsFragment extends Fragment implements View.OnClickListener {
    // whether the "reset" argument asked for the defaults
    public boolean resetRequested;
    // for the layout
    public View rootView;
    // the toggle buttons
    public ToggleButton utcButton;
    public ToggleButton localButton;
    public ToggleButton fleetButton;

    public final SoundPlayer soundHelper       = new SoundPlayer();
    public final ClickDispatcher clickListener = new ClickDispatcher(18, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.i("sysTzFragment", "onCreateView'd");

        // capture the fragment layout
        rootView = inflater.inflate(R.layout.fragment_settings_timezone, container, false);

        // true = ignore stored prefs and use the setting defaults
        resetRequested = getArguments().getBoolean("reset");

        // associate the obj to the layout toggle buttons
        utcButton   = rootView.findViewById(R.id.tbAppSettingsTimezoneUTC);
        localButton = rootView.findViewById(R.id.tbAppSettingsTimezoneLocalzone);
        fleetButton = rootView.findViewById(R.id.tbAppSettingsTimezoneStarFleetCommandZone);
        utcButton.setOnClickListener(clickListener);
        localButton.setOnClickListener(clickListener);
        fleetButton.setOnClickListener(clickListener);

        // On and off texts are the same so the label never changes with the checked state. Each
        // label is built once from the current instant: zone id, localized full zone name, then
        // the offset. UTC ends in (UTC+00:00), and America/Los_Angeles ends in (UTC-08:00) or
        // (UTC-07:00) depending on daylight saving time.
        utcButton.setTextOn(  ZonedDateTime.now(ZoneId.of("UTC")).format(       DateTimeFormatter.ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())) );
        utcButton.setTextOff( ZonedDateTime.now(ZoneId.of("UTC")).format(       DateTimeFormatter.ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())) );
        localButton.setTextOn(  ZonedDateTime.now(ZoneId.systemDefault()).format(       DateTimeFormatter.ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())) );
        localButton.setTextOff( ZonedDateTime.now(ZoneId.systemDefault()).format(       DateTimeFormatter.ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())) );
        fleetButton.setTextOn(  ZonedDateTime.now(ZoneId.of("America/Los_Angeles")).format(       DateTimeFormatter.ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())) );
        fleetButton.setTextOff( ZonedDateTime.now(ZoneId.of("America/Los_Angeles")).format(       DateTimeFormatter.ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())) );


        // find the default first
        int toggleButtonsDefValue = getResources().getInteger( R.integer.pref_app_settings_timezone_default );
        // look for a user-stored value over-riding the default from above
        int toggleButtonsValue = PrefUtils.getInt(toggleButtonsDefValue, requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_timezone_key) );

        // on reset, fall back to the default
        if (resetRequested) {
            // The reset has to be applied before the buttons are set so they show the default.
            toggleButtonsValue = toggleButtonsDefValue;
            // resave it so that we start the app next time with the default
            setTimezone(toggleButtonsValue);
        }

        // 0 is UTC, 1 the local zone, 2 America/Los_Angeles. Exactly one button is checked, and
        // any other value leaves the buttons as the layout set them.
        if (toggleButtonsValue==0) {
            utcButton.setChecked(true);
            localButton.setChecked(false);
            fleetButton.setChecked(false);
        } else if (toggleButtonsValue==1) {
            utcButton.setChecked(false);
            localButton.setChecked(true);
            fleetButton.setChecked(false);
        } else if (toggleButtonsValue==2) {
            utcButton.setChecked(false);
            localButton.setChecked(false);
            fleetButton.setChecked(true);
        }

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The buttons are only set in onCreateView, so coming back here does not reread the pref.
        soundHelper.loadSounds( requireContext() );
    }


    /**
     * Stores the chosen button index, 0 to 2 as above, under the timezone preference key.
     */
    public final void setTimezone(final int toggleButton) {
        PrefUtils.putInt(toggleButton, requireActivity(), requireActivity().getResources().getString(R.string.pref_app_settings_timezone_key));
    }

    @Override
    public final void onClick(View v) {}
}
