/*
 * Main screen: it inflates its layout and loads the default preference values. It then places the
 * MainStardateRows fragment and asks AlarmScheduler to refresh the time and the stardates. Three
 * public handlers open the help, converter and settings screens, each after a beep and a
 * vibration. onClick only logs, so the base back-button handling does not apply here, and the
 * lifecycle overrides log and then defer to BaseActivity.
 */
package com.garnonia.stardatefree;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.stardate.AlarmScheduler;
import app.stardate2.StardateConstants;

import com.garnonia.stardatefree.fragments.MainStardateRows;

public class MainActivity extends BaseActivity {

    public final String logTag = this.getClass().getName();
    public ViewGroup stardateRowsContainer;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        // Both fields are set again in onResume by the base class; setting them here makes them
        // available while onCreate still runs.
        this.currentActivity = this;
        this.activeActivity = this;

        Log.i(logTag, "onCreate: context: " + this.activeActivity);

        PreferenceManager.getDefaultSharedPreferences(this);

        // With readAgain false, defaults from preferences.xml are written only the first time and
        // do not overwrite values the user has changed.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        this.systemDateTimeView = this.findViewById(R.id.tvSystemDateTime);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The fragment is created from its class with no arguments; commit runs asynchronously, so
        // the fragment's views are not ready on the next line.
        transaction.replace(R.id.frStardateRowsFragmentContainerView, MainStardateRows.class, null);
        transaction.commit();

        this.stardateRowsContainer = this.findViewById(R.id.frStardateRowsFragmentContainerView);
        this.dataTextView = this.findViewById(R.id.tvMainData1);

        // Runs after the layout and fragment transaction so the scheduler starts from a set-up
        // screen.
        AlarmScheduler.updateTime(this);
        AlarmScheduler.updateStardates(this);

    }


    public void StartActivityDocs(View view) {
        Intent intent = new Intent(this, HelpActivity.class);
        this.soundHelper.playSound(this, StardateConstants.BEEP_42_SOUND_ID);
        this.soundHelper.vibrate(this);
        this.startActivity(intent);
    }


    public void StartActivitySDConvert(View view) {
        Log.i(this.logTag, "StartActivitySDConvert: button clicked");
        Intent intent = null;
        this.soundHelper.playSound(this, StardateConstants.BEEP_42_SOUND_ID);
        this.soundHelper.vibrate(this);

        Log.i(this.logTag, "StartActivitySDConvert: view " + this.getResources().getResourceName(view.getId()));
        // bDateToStardate opens DSDActivity and bStardateToDate opens SDDActivity.
        if (view.getId() == R.id.bDateToStardate) {
            Log.i(this.logTag, "DSD clicked ");
            intent = new Intent(this, DSDActivity.class);
        } else if (view.getId() == R.id.bStardateToDate) {
            Log.i(this.logTag, "SDD clicked ");
            intent = new Intent(this, SDDActivity.class);
        }

        this.startActivity(intent);
    }


    public void StartActivitySettings(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        this.soundHelper.playSound(this, StardateConstants.BEEP_42_SOUND_ID);
        this.soundHelper.vibrate(this);
        this.startActivity(intent);
    }


    /**
     * Overrides the base handler with logging only, so clicks routed here do not trigger
     * navigateBack.
     */
    @Override
    public void onClick(View view) {
        Log.i(this.logTag, "onClick: ");
    }


    @Override
    public final void onPause() {
        Log.i(this.logTag, "onPause: ");
        super.onPause();
    }


    @Override
    public final void onResume() {
        Log.i(this.logTag, "onResume: ");
        super.onResume();
    }


    @Override
    public final void onStop() {
        Log.i(this.logTag, "onStop: ");
        super.onStop();
    }


    @Override
    public final void onDestroy() {
        Log.i(this.logTag, "onDestroy: ");
        super.onDestroy();
    }


}
