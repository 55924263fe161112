/*
 * Configuration screen for one widget instance. onCreate marks the result cancelled, reads the
 * target id from the launch intent and finishes when that id is invalid. It then wires four toggle
 * buttons to a shared ClickDispatcher and adds AppWidgetSDSelect to the container. setContentView
 * is overridden to fix the font scale at 1 before inflating on API 29 and later, so text ignores
 * the system font size there. SoundPlayer is created once and loads its sounds on each resume.
 */
package com.garnonia.stardatefree.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.stardate2.SoundPlayer;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.fragments.appwidget.AppWidgetSDSelect;

import app.clicklistener.ClickDispatcher;

/**
 * The configuration screen for the {@link AppWidget AppWidget} AppWidget.
 */
public class AppWidgetConfigureActivity extends AppCompatActivity implements View.OnClickListener {

	
	/**
	 * Stays 0 when the intent has no extras; INVALID_APPWIDGET_ID is also 0, so that case finishes
	 * too.
	 */
	public int appWidgetId;

    public AppWidgetConfigureActivity activity;

    /**
     * Created in onCreate, which runs before onResume loads sounds into it.
     */
    public SoundPlayer soundHelper;
    public ToggleButton stardateSelectionToggle;
    public ToggleButton updateToggle;
    public ToggleButton fineTuneToggle;
    public ToggleButton commitToggle;
    final public String className = getClass().getName();
    /**
     * Receives clicks from all four toggles, so none of them reach this activity's onClick.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(4, this);

    @Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(className, "onCreate: ");
        setContentView(R.layout.activity_widget_config);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        activity = this;
        soundHelper = new SoundPlayer();

        Log.i(className, "initWidget: ");

        // Set before anything can finish the activity, so an early exit such as an invalid id
        // reports cancelled, and the host drops the widget being placed.
        setResult(RESULT_CANCELED);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Log.i(className, "initWidget: extras != null");
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID){
            Log.i(className, "initWidget: appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID");
            // finish() does not end onCreate; the view setup below still runs for the finishing
            // activity.
            activity.finish();
        }
        Log.i(className, "findViewsById: ");
        stardateSelectionToggle = findViewById(R.id.tbWijconStardateSelection);
        updateToggle = findViewById(R.id.tbWijconUpdate);
        fineTuneToggle = findViewById(R.id.tbWijconTextFineTune);
        commitToggle = findViewById(R.id.tbWijConCommit) ;

        Log.i(className, "initOnClickListeners: ");
        // On-Click Listeners
        stardateSelectionToggle.setOnClickListener(clickListener);
        updateToggle.setOnClickListener(clickListener);
        fineTuneToggle.setOnClickListener(clickListener);
        commitToggle.setOnClickListener(clickListener);
        FragmentManager fragManager = getSupportFragmentManager();

        // Start a fragment transaction
        FragmentTransaction fragTrans = fragManager.beginTransaction();
        fragTrans.add(R.id.frWijConContainerView, AppWidgetSDSelect.class, null);
        fragTrans.commit();
        // Starts with the selection toggle checked, matching the AppWidgetSDSelect fragment added
        // above.
        stardateSelectionToggle.setChecked(true);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Runs before inflation, so the layout is measured with the fixed scale.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Configuration configuration = getResources().getConfiguration();
            configuration.fontScale = 1f; //0.85 small size, 1 normal size, 1,15 big etc
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // scaledDensity follows from fontScale; density 2.75 times fontScale 1 gives 2.75, so
            // one sp equals one dp.
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            configuration.densityDpi = getResources().getDisplayMetrics().densityDpi;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
            Log.i(className, "setContentView: configuration.fontScale " + configuration.fontScale);
            Log.i(className, "setContentView: metrics.scaledDensity " + metrics.scaledDensity);
            Log.i(className, "setContentView: configuration.densityDpi " + configuration.densityDpi);
        }
        super.setContentView(layoutResID);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not once per activity.
        soundHelper.loadSounds(this);
    }


    /**
     * Only logs; the toggles report to clickListener instead.
     */
    @Override
    public void onClick(View v) {
        Log.i(className, "onClick'd");
    }

    public void reconfigure(View v) {
        Log.i(className, "reconfigure: widget Clicked!");
    }

}
