/*
 * Shows three toggle buttons for one stardate row, picked by the "row" argument, to choose among
 * UTC (stored as 0), the device's default zone (1) and America/Los_Angeles (2). onCreateView
 * labels each button with its zone's ID, full name and current offset. It then reads the row's
 * stored choice, or writes the resource default back when "reset" is true, and checks the matching
 * button. onClick makes the tapped button the only checked one and stores its number through
 * saveTimeZone, which uses the same per-row keys. The sounds for tap feedback are loaded in
 * onResume.
 */
package app.settings2;

import android.content.res.Resources;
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

import java.util.Locale;

public class TimeZoneSettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Unlike a static constant, this is computed per instance from the runtime class, so it holds
     * the fully qualified class name.
     */
    public final String TAG = this.getClass().getName();
    public final SoundPlayer soundHelper = new SoundPlayer();
    public View rootView;

    public Bundle aArguments;
    /**
     * Layout id of the edited row; onCreateView and saveTimeZone both compare it with
     * clStardateRow1 to clStardateRow5 to pick the preference key.
     */
    public int iRowId;
    public boolean bReset;
    public ToggleButton tbCdtTimeZoneButton1;
    public ToggleButton tbCdtTimeZoneButton2;
    public ToggleButton tbCdtTimeZoneButton3;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView'd");

        rootView = inflater.inflate(R.layout.fragment_main_settings_timezone_cdt, container, false);

        // Get the bundle data
        aArguments = getArguments();
        // The arguments must have been set, because getArguments returns null without them; a
        // missing "row" reads as 0 and a missing "reset" as false.
        iRowId = aArguments.getInt("row");
        bReset = aArguments.getBoolean("reset");
        boolean bCdtTimeZoneButton = aArguments.getBoolean("cdtTimeZone");

        // Set the view variables to display
        tbCdtTimeZoneButton1 = rootView.findViewById(R.id.tbSettingsTimezoneUTCcdt);
        tbCdtTimeZoneButton2 = rootView.findViewById(R.id.tbSettingsTimezoneLocalzonecdt);
        tbCdtTimeZoneButton3 = rootView.findViewById(R.id.tbSettingsTimezoneStarFleetCommandZonecdt);

        tbCdtTimeZoneButton1.setOnClickListener(this);
        tbCdtTimeZoneButton2.setOnClickListener(this);
        tbCdtTimeZoneButton3.setOnClickListener(this);

        // The pattern prints three lines: the zone ID (VV), the full zone name in the device
        // locale (zzzz), and the offset inside a literal "(UTC" and ")". Five lowercase x letters
        // print hours and minutes with a colon, add seconds only when they are nonzero, and print
        // +00:00 rather than Z for a zero offset, so this button ends with "(UTC+00:00)".
        tbCdtTimeZoneButton1.setTextOn(java.time.
                ZonedDateTime.now(java.time.ZoneId.of("UTC"))
                .format(java.time.format.DateTimeFormatter
                        .ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())));
        // The off text repeats the on text, so the label does not change with the checked state.
        tbCdtTimeZoneButton1.setTextOff(java.time
                .ZonedDateTime.now(java.time.ZoneId.of("UTC"))
                .format(java.time.format.DateTimeFormatter
                        .ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())));
        // Uses the device's default zone as of this call, so a later change of the device zone is
        // not shown until the view is created again.
        tbCdtTimeZoneButton2.setTextOn(java.time
                .ZonedDateTime.now(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter
                        .ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())));
        tbCdtTimeZoneButton2.setTextOff(java.time
                .ZonedDateTime.now(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter
                        .ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())));
        // The offset is taken at this moment, so it reads -08:00 or -07:00 depending on daylight
        // saving time, and it stays fixed until the view is created again.
        tbCdtTimeZoneButton3.setTextOn(java.time
                .ZonedDateTime.now(java.time.ZoneId.of("America/Los_Angeles"))
                .format(java.time.format.DateTimeFormatter
                        .ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())));
        tbCdtTimeZoneButton3.setTextOff(java.time
                .ZonedDateTime.now(java.time.ZoneId.of("America/Los_Angeles"))
                .format(java.time.format.DateTimeFormatter
                        .ofPattern("VV\nzzzz\n'(UTC'xxxxx')'", Locale.getDefault())));

        // Get the preference setting by row.
        int timeZone = 0;
        Resources appResources = getResources();


        // getResourceEntryName throws Resources.NotFoundException when iRowId is not a valid
        // resource id, such as the 0 from a missing "row" key, so a real id is needed even for the
        // unmatched-row path below.
        Log.i(TAG, "loadButtonPrefs'd: iRowId = " + appResources.getResourceEntryName(iRowId));
        Log.i(TAG, "loadButtonPrefs'd: reset = " + bReset);

        // The row picks which of five preference keys is read. An unmatched row leaves
        // timeZone at 0, which checks the UTC button without saving anything.
        if (iRowId == R.id.clStardateRow1) {
            int defValue = appResources
                    .getInteger(R.integer.pref_tos_settings_cdt_timezone_default);
            // The default is passed before the context and the key; on a reset the returned value
            // is replaced by defValue below.
            timeZone = PrefUtils.getInt(defValue,
                    requireActivity(),
                    appResources.getString(R.string.pref_tos_settings_cdt_timezone_key));

            if (bReset) {
                timeZone = defValue;
                // saveTimeZone picks its key from iRowId, which is already set above, so the
                // default is stored for this same row.
                saveTimeZone(timeZone);
                Log.i(TAG, "loadButtonPrefs: timeZone=defValue " + timeZone);
            }
        } else if (iRowId == R.id.clStardateRow2) {
            int defValue = appResources
                    .getInteger(R.integer.pref_tng_settings_cdt_timezone_default);
            timeZone = PrefUtils.getInt(defValue,
                    requireActivity(),
                    appResources.getString(R.string.pref_tng_settings_cdt_timezone_key));

            if (bReset) {
                timeZone = defValue;
                saveTimeZone(timeZone);
                Log.i(TAG, "loadButtonPrefs: timeZone=defValue " + timeZone);
            }
        } else if (iRowId == R.id.clStardateRow3) {
            int defValue = appResources
                    .getInteger(R.integer.pref_con_settings_cdt_timezone_default);
            timeZone = PrefUtils.getInt(defValue,
                    requireActivity(),
                    appResources.getString(R.string.pref_con_settings_cdt_timezone_key));
            if (bReset) {
                timeZone = defValue;
                saveTimeZone(timeZone);
                Log.i(TAG, "loadButtonPrefs: timeZone=defValue " + timeZone);
            }
        } else if (iRowId == R.id.clStardateRow4) {
            int defValue = appResources
                    .getInteger(R.integer.pref_sto_settings_cdt_timezone_default);
            timeZone = PrefUtils.getInt(defValue,
                    requireActivity(),
                    appResources.getString(R.string.pref_sto_settings_cdt_timezone_key));
            if (bReset) {
                timeZone = defValue;
                saveTimeZone(timeZone);
                Log.i(TAG, "loadButtonPrefs: timeZone=defValue " + timeZone);
            }
        } else if (iRowId == R.id.clStardateRow5) {
            int defValue = appResources
                    .getInteger(R.integer.pref_stk_settings_cdt_timezone_default);
            timeZone = PrefUtils.getInt(defValue,
                    requireActivity(),
                    appResources.getString(R.string.pref_stk_settings_cdt_timezone_key));
            if (bReset) {
                timeZone = defValue;
                saveTimeZone(timeZone);
                Log.i(TAG, "loadButtonPrefs: timeZone=defValue " + timeZone);
            }
        }
        Log.i(TAG, "loadButtonPrefs: timeZone " + timeZone);

        // Only 0, 1 and 2 set the buttons; any other value, whether stored or a resource default,
        // leaves them as inflated. On a ToggleButton, setChecked also refreshes the shown text
        // from the on and off texts set above.
        switch (timeZone) {
            case 0:
                tbCdtTimeZoneButton1.setChecked(true);
                tbCdtTimeZoneButton2.setChecked(false);
                tbCdtTimeZoneButton3.setChecked(false);
                break;
            case 1:
                tbCdtTimeZoneButton1.setChecked(false);
                tbCdtTimeZoneButton2.setChecked(true);
                tbCdtTimeZoneButton3.setChecked(false);
                break;
            case 2:
                tbCdtTimeZoneButton1.setChecked(false);
                tbCdtTimeZoneButton2.setChecked(false);
                tbCdtTimeZoneButton3.setChecked(true);
                break;
            default:
                break;
        }

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The sounds are reloaded every time the fragment resumes.
        soundHelper.loadSounds(requireContext());
    }

    /**
     * Writes to the same per-row key that onCreateView reads. An unmatched row writes nothing.
     */
    public final void saveTimeZone(int timeZone) {
        // Save the time zone button state.

        if (iRowId == R.id.clStardateRow1) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow1");
            // Receives 0, 1 or 2 from onClick, or a resource default on reset, and writes it as
            // given.
            PrefUtils.putInt(timeZone,
                    requireActivity(),
                    getResources().getString(R.string.pref_tos_settings_cdt_timezone_key));
        } else if (iRowId == R.id.clStardateRow2) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow2");
            PrefUtils.putInt(timeZone,
                    requireActivity(),
                    getResources().getString(R.string.pref_tng_settings_cdt_timezone_key));
        } else if (iRowId == R.id.clStardateRow3) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow3");
            PrefUtils.putInt(timeZone,
                    requireActivity(),
                    getResources().getString(R.string.pref_con_settings_cdt_timezone_key));
        } else if (iRowId == R.id.clStardateRow4) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow4");
            PrefUtils.putInt(timeZone,
                    requireActivity(),
                    getResources().getString(R.string.pref_sto_settings_cdt_timezone_key));

        } else if (iRowId == R.id.clStardateRow5) {
            Log.i(TAG, "loadButtonPrefs'd: clStardateRow5");
            PrefUtils.putInt(timeZone,
                    requireActivity(),
                    getResources().getString(R.string.pref_stk_settings_cdt_timezone_key));
        }
    }

    @Override
    public final void onClick(View v) {
        // The beep and vibration happen on every tap, including a tap on the button that is
        // already checked.
        soundHelper.playSound(requireActivity(), StardateConstants.BEEP_21_SOUND_ID);
        soundHelper.vibrate(requireActivity());

        // Set the default UI not selected to match the selected one.
        tbCdtTimeZoneButton1.setChecked(false);
        tbCdtTimeZoneButton2.setChecked(false);
        tbCdtTimeZoneButton3.setChecked(false);

        // Each ToggleButton flips its own state before this listener runs, so a tap on the checked
        // button would uncheck it. Clearing all three buttons above and then checking the tapped
        // one leaves exactly one checked, and the choice is saved even when it did not change.
        if (v.getId() == R.id.tbSettingsTimezoneUTCcdt) {
            tbCdtTimeZoneButton1.setChecked(true);
            tbCdtTimeZoneButton2.setChecked(false);
            tbCdtTimeZoneButton3.setChecked(false);
            // UTC
            saveTimeZone(0);
        } else if (v.getId() == R.id.tbSettingsTimezoneLocalzonecdt) {
            tbCdtTimeZoneButton1.setChecked(false);
            tbCdtTimeZoneButton2.setChecked(true);
            tbCdtTimeZoneButton3.setChecked(false);
            // Local
            saveTimeZone(1);
        } else if (v.getId() == R.id.tbSettingsTimezoneStarFleetCommandZonecdt) {
            tbCdtTimeZoneButton1.setChecked(false);
            tbCdtTimeZoneButton2.setChecked(false);
            tbCdtTimeZoneButton3.setChecked(true);
            // StarFleet
            saveTimeZone(2);
        }

        // These are logged after the update, so they show the final state, with exactly one button
        // checked.
        Log.i(TAG, "onClick: tbCdtTimeZoneButton1 " + tbCdtTimeZoneButton1.isChecked());
        Log.i(TAG, "onClick: tbCdtTimeZoneButton2 " + tbCdtTimeZoneButton2.isChecked());
        Log.i(TAG, "onClick: tbCdtTimeZoneButton3 " + tbCdtTimeZoneButton3.isChecked());
    }
}
