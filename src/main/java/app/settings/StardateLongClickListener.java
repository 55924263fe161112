/*
 * Handles long presses for three kinds of screens, chosen by kind: it resets the text fine-tune
 * value, forces a reset of a stardate settings page, or forces a reset of a general settings page.
 * For both settings kinds it clears every toggle, sets "reset" to true in the target fragment's
 * args bundle, shows the page for the pressed view through showFragment, re-checks that page's
 * toggle, and plays a sound and vibrates. The target is cast according to kind, so a kind that
 * does not match the fragment fails with a ClassCastException on the first long press.
 */
package app.settings;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.fragments.sdTypeFragment;

import app.settings2.DaysPerYearFragment;
import app.settings2.StardateZeroFragment;
import app.settings2.TimeZoneSettingsFragment;
import stardate.settings.StardateSettingsFragment;
import app.settings3.SettingsFragment;
import app.settings3.FullscreenSettingsFragment;
import app.settings3.SoundSettingsFragment;
import app.settings3.TimezoneSettingsFragment;
import app.settings3.UiUpdateSettingsFragment;
import app.settings3.VibrateSettingsFragment;

import app.stardate2.StardateConstants;

public final class StardateLongClickListener implements View.OnLongClickListener {
    // Selects which fragment type the target is: 0 fine-tune, 1 stardate settings, else settings container.
    public final int kind;
    public final Fragment target;

    public StardateLongClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                // Long-pressing the value resets the fine-tune offset to zero.
                if (v.getId() == R.id.tvWijConTextFineTuneValue) {
                    TextFineTuneFragment fragment = (TextFineTuneFragment) target;
                    fragment.textSize = 0;
                    fragment.soundHelper.playSound(fragment.requireContext(), StardateConstants.BEEP_41_SOUND_ID);
                    fragment.soundHelper.vibrate(fragment.requireContext());
                    fragment.showTextSize(fragment.textSize);
                }
                // Returns false even after a reset, so the long press is reported as not consumed.
                return false;
            case 1: {
                StardateSettingsFragment fragment = (StardateSettingsFragment) target;
                // All four toggles are unchecked first, so only the one re-checked below stays on.
                fragment.settingsToggle1.setChecked(false);
                fragment.settingsToggle2.setChecked(false);
                fragment.settingsToggle3.setChecked(false);
                fragment.settingsToggle4.setChecked(false);
                int soundId;
                if (v.getId() == R.id.tbStardateSettings1) {
                    Log.i("MainStardateSettings", "onLongClick: tbStardateSettings1: ");
                    // The flag goes into the args bundle before showFragment so the page receives
                    // it; nothing here clears it, so later showFragment calls with this bundle
                    // carry it too.
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, sdTypeFragment.class);
                    fragment.settingsToggle1.setChecked(true);
                    soundId = StardateConstants.BEEP_41_SOUND_ID;
                } else if (v.getId() == R.id.tbStardateSettings2) {
                    Log.i("MainStardateSettings", "onLongClick: tbStardateSettings2: ");
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, StardateZeroFragment.class);
                    fragment.settingsToggle2.setChecked(true);
                    soundId = StardateConstants.BEEP_41_SOUND_ID;
                } else if (v.getId() == R.id.tbStardateSettings3) {
                    Log.i("MainStardateSettings", "onLongClick: tbStardateSettings3: ");
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, TimeZoneSettingsFragment.class);
                    fragment.settingsToggle3.setChecked(true);
                    soundId = StardateConstants.BEEP_41_SOUND_ID;
                } else if (v.getId() == R.id.tbStardateSettings4) {
                    Log.i("MainStardateSettings", "onLongClick: tbStardateSettings4: ");
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, DaysPerYearFragment.class);
                    fragment.settingsToggle4.setChecked(true);
                    soundId = StardateConstants.BEEP_41_SOUND_ID;
                } else if (v.getId() == R.id.bResetAllSettings) {
                    Log.i("MainStardateSettings", "onLongClick: bResetAllSettings: ");
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, DaysPerYearFragment.class);
                    fragment.showFragment(fragment.args, TimeZoneSettingsFragment.class);
                    fragment.showFragment(fragment.args, StardateZeroFragment.class);
                    // After resetting everything, show the page that belongs to the selected row.
                    if (fragment.row != R.id.clStardateRow1) {
                        fragment.showFragment(fragment.args, sdTypeFragment.class);
                        fragment.settingsToggle1.setChecked(true);
                    } else {
                        fragment.showFragment(fragment.args, TimeZoneSettingsFragment.class);
                        fragment.settingsToggle3.setChecked(true);
                    }
                    // Reset-all uses the reset sound; every other view, including an unknown id,
                    // gets the beep.
                    soundId = StardateConstants.RESET_SOUND_ID;
                } else {
                    soundId = StardateConstants.BEEP_41_SOUND_ID;
                }
                // requireActivity throws if the fragment is not attached.
                fragment.soundHelper.playSound(fragment.requireActivity(), soundId);
                fragment.soundHelper.vibrate(fragment.requireActivity());
                return true;
            }
            // Any kind other than 0 or 1 treats target as a SettingsFragment.
            default: {
                SettingsFragment fragment = (SettingsFragment) target;
                // Here sound and vibration come before the views change.
                fragment.soundHelper.playSound(fragment.requireActivity(), StardateConstants.RESET_SOUND_ID);
                fragment.soundHelper.vibrate(fragment.requireActivity());
                // All five toggles are cleared and all five indicators hidden, so only the pressed
                // tab's pair is shown again below.
                fragment.settingsToggle1.setChecked(false);
                fragment.settingsToggle2.setChecked(false);
                fragment.settingsToggle3.setChecked(false);
                fragment.settingsToggle4.setChecked(false);
                fragment.settingsToggle5.setChecked(false);
                fragment.settingsIndicator1.setVisibility(View.INVISIBLE);
                fragment.settingsIndicator2.setVisibility(View.INVISIBLE);
                fragment.settingsIndicator3.setVisibility(View.INVISIBLE);
                fragment.settingsIndicator4.setVisibility(View.INVISIBLE);
                fragment.settingsIndicator5.setVisibility(View.INVISIBLE);
                int id = v.getId();
                Log.i("SttngsFrgmntCntnr", "onLongClickListener: " + id);
                int colorRes;
                if (id == R.id.tbSettings2) {
                    fragment.settingsToggle2.setChecked(true);
                    fragment.settingsIndicator2.setVisibility(View.VISIBLE);
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, FullscreenSettingsFragment.class);
                    colorRes = R.color.mongoose_pressed;
                } else if (id == R.id.tbSettings3) {
                    fragment.settingsToggle3.setChecked(true);
                    fragment.settingsIndicator3.setVisibility(View.VISIBLE);
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, SoundSettingsFragment.class);
                    colorRes = R.color.golden_tainoi_pressed;
                } else if (id == R.id.tbSettings4) {
                    fragment.settingsToggle4.setChecked(true);
                    fragment.settingsIndicator4.setVisibility(View.VISIBLE);
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, VibrateSettingsFragment.class);
                    colorRes = R.color.orange_peel_pressed;
                } else if (id == R.id.tbSettings5) {
                    fragment.settingsToggle5.setChecked(true);
                    fragment.settingsIndicator5.setVisibility(View.VISIBLE);
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, UiUpdateSettingsFragment.class);
                    colorRes = R.color.dodger_blue_pressed;
                } else {
                    fragment.settingsToggle1.setChecked(true);
                    fragment.settingsIndicator1.setVisibility(View.VISIBLE);
                    fragment.args.putBoolean("reset", true);
                    fragment.showFragment(fragment.args, TimezoneSettingsFragment.class);
                    colorRes = R.color.anakiwa_pressed;
                }
                // The tab colour follows the chosen page; for example, tbSettings3 gives
                // golden_tainoi_pressed.
                SettingsFragment.setTabColor(fragment, colorRes);
                return true;
            }
        }
    }
}
