/*
 * Hosts the settings screen: five toggle tabs with matching indicator images, a frame built from
 * panel images, and a child container into which showFragment swaps a settings page. Tab clicks go
 * to a ClickDispatcher built with 15 and long clicks to a StardateLongClickListener built with 2,
 * both given this fragment. This fragment's own onClick, onLongClick, onTouch and onCheckedChanged
 * only log or do nothing. onCreateView looks up every view, stores the child FragmentManager, sets
 * autoClicked and clicks the first tab in code. setTabColor recolors the frame to a tab's color.
 */
package app.settings3;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garnonia.stardatefree.R;

import app.clicklistener.ClickDispatcher;
import app.settings.StardateLongClickListener;
import app.stardate2.SoundPlayer;

public class SettingsFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    /**
     * Built in onCreateView with "reset" set to false; FullscreenSettingsFragment reads this key
     * and resets its stored mode only when it is true.
     */
    public Bundle args;
    /**
     * Set to true just before the first tab is clicked in code; nothing in this class clears it.
     */
    public boolean autoClicked;
    public View rootView;
    public ToggleButton settingsToggle1;
    public ToggleButton settingsToggle2;
    public ToggleButton settingsToggle3;
    public ToggleButton settingsToggle4;
    public ToggleButton settingsToggle5;
    public ImageView settingsIndicator1;
    public ImageView settingsIndicator2;
    public ImageView settingsIndicator3;
    public ImageView settingsIndicator4;
    public ImageView settingsIndicator5;
    public SoundPlayer soundHelper;
    /**
     * All five tabs share this one long-click listener.
     */
    public final StardateLongClickListener longClickListener = new StardateLongClickListener(2, this);
    /**
     * All five tabs share this one click listener.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(15, this);
    public ImageView panelTopLeft;
    public ImageView panelTop;
    public ImageView insideTopLeft;
    public ImageView panelLeft;
    public ImageView panelBottomLeft;
    public ImageView insideBottomLeft;
    public ImageView panelBottom;

    // Tints the panel frame and swaps the corner drawables matching the given color.
    public static void setTabColor(SettingsFragment settingsFragment, int color) {
        // The same color resource id is used as the image of the three edge views and, resolved
        // through getColor, as the background of the two inner corners; all panel views must
        // already be looked up in onCreateView, or these calls throw.
        settingsFragment.panelTop.setImageResource(color);
        settingsFragment.panelLeft.setImageResource(color);
        settingsFragment.panelBottom.setImageResource(color);
        settingsFragment.insideTopLeft.setBackgroundColor(settingsFragment.getResources().getColor(color));
        settingsFragment.insideBottomLeft.setBackgroundColor(settingsFragment.getResources().getColor(color));
        // Matches by resource id: the four pressed colors below choose corner drawables color2 to
        // color5, and any other id falls back to color1, so orange_peel_pressed gives the color4
        // corners.
        if (color == R.color.mongoose_pressed) {
            settingsFragment.panelTopLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color2_panel_top_left));
            settingsFragment.panelBottomLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color2_panel_bottom_left));
        } else if (color == R.color.golden_tainoi_pressed) {
            settingsFragment.panelTopLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color3_panel_top_left));
            settingsFragment.panelBottomLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color3_panel_bottom_left));
        } else if (color == R.color.orange_peel_pressed) {
            settingsFragment.panelTopLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color4_panel_top_left));
            settingsFragment.panelBottomLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color4_panel_bottom_left));
        } else if (color == R.color.dodger_blue_pressed) {
            settingsFragment.panelTopLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color5_panel_top_left));
            settingsFragment.panelBottomLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color5_panel_bottom_left));
        } else {
            settingsFragment.panelTopLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color1_panel_top_left));
            settingsFragment.panelBottomLeft.setImageDrawable(settingsFragment.getResources().getDrawable(R.drawable.shoulder_settings_color1_panel_bottom_left));
        }
    }

    /**
     * Child fragment manager of this fragment; it stays null until onCreateView sets it.
     */
    public FragmentManager fragmentManager;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        Log.i("SttngsFrgmntCntnr", "onCreateView'd " + this.rootView);
        // A shared instance from getInstance, whereas FullscreenSettingsFragment creates its own
        // SoundPlayer.
        this.soundHelper = SoundPlayer.getInstance();
        this.args = new Bundle();
        this.args.putBoolean("reset", false);
        this.panelTopLeft = this.rootView.findViewById(R.id.ivPanelTopLeft);
        this.panelTop = this.rootView.findViewById(R.id.ivPanelTop);
        this.insideTopLeft = this.rootView.findViewById(R.id.ivPanelInsideTopLeft);
        this.panelLeft = this.rootView.findViewById(R.id.ivPanelLeft);
        this.panelBottomLeft = this.rootView.findViewById(R.id.ivPanelBottomLeft);
        this.insideBottomLeft = this.rootView.findViewById(R.id.ivPanelInsideBottomLeft);
        this.panelBottom = this.rootView.findViewById(R.id.ivPanelBottom);
        this.settingsIndicator1 = this.rootView.findViewById(R.id.ivtbSettings1Ext);
        this.settingsIndicator2 = this.rootView.findViewById(R.id.ivtbSettings2Ext);
        this.settingsIndicator3 = this.rootView.findViewById(R.id.ivtbSettings3Ext);
        this.settingsIndicator4 = this.rootView.findViewById(R.id.ivtbSettings4Ext);
        this.settingsIndicator5 = this.rootView.findViewById(R.id.ivtbSettings5Ext);
        this.settingsToggle1 = this.rootView.findViewById(R.id.tbSettings1);
        this.settingsToggle2 = this.rootView.findViewById(R.id.tbSettings2);
        this.settingsToggle3 = this.rootView.findViewById(R.id.tbSettings3);
        this.settingsToggle4 = this.rootView.findViewById(R.id.tbSettings4);
        this.settingsToggle5 = this.rootView.findViewById(R.id.tbSettings5);
        this.settingsToggle1.setOnClickListener(this.clickListener);
        this.settingsToggle2.setOnClickListener(this.clickListener);
        this.settingsToggle3.setOnClickListener(this.clickListener);
        this.settingsToggle4.setOnClickListener(this.clickListener);
        this.settingsToggle5.setOnClickListener(this.clickListener);
        this.settingsToggle1.setOnLongClickListener(this.longClickListener);
        this.settingsToggle2.setOnLongClickListener(this.longClickListener);
        this.settingsToggle3.setOnLongClickListener(this.longClickListener);
        this.settingsToggle4.setOnLongClickListener(this.longClickListener);
        this.settingsToggle5.setOnLongClickListener(this.longClickListener);
        // Must be set before showFragment is called, which fails on null.
        this.fragmentManager = getChildFragmentManager();
        // Set before the click below, so the flag is already true while that click is handled.
        this.autoClicked = true;
        // Select the first settings page on start.
        this.settingsToggle1.performClick();
        return this.rootView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) { return false; }

    @Override
    public final void onResume() {
        super.onResume();
        // Sounds are reloaded on every resume.
        this.soundHelper.loadSounds(this.requireContext());
    }

    @Override
    public final boolean onLongClick(View view) {
        Log.i("SttngsFrgmntCntnr", "not used onLongClick: " + view.getId());
        // Returning false leaves the long click unconsumed; the tabs use longClickListener, not
        // this method.
        return false;
    }

    @Override
    public final void onClick(View view) {
    }

    /**
     * Replaces whatever page is in frSettingsFragmentContainerView with a new instance of cls that
     * gets bundle as its arguments; bundle must not be null, because the log line reads "reset"
     * from it.
     */
    public final void showFragment(Bundle bundle, Class cls) {
        Log.i("SttngsFrgmntCntnr", "doFragmentTransaction: class: " + cls);
        Log.i("SttngsFrgmntCntnr", "doFragmentTransaction: appSettingsBundle (reset): " + bundle.getBoolean("reset"));
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            throw null;
        }
        // commit() schedules the transaction, so the new page is not attached yet when this method
        // returns.
        fragmentManager.beginTransaction().replace(R.id.frSettingsFragmentContainerView, cls, bundle).commit();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only logs; no tab is wired to this listener here.
        Log.i("SttngsFrgmntCntnr", "onCheckedChanged: STUB");
    }
}
