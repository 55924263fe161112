/*
 * Shows the app widget's update period setting as two tappable options, a number and a unit
 * letter, both set from saved preferences. onCreateView inflates the layout and looks up the
 * views. It sends clicks to a ClickDispatcher and touches to this fragment. It then reads the
 * saved period and unit indexes, picks the matching period array and labels both options. onTouch
 * recolors an option while it is pressed and restores the colors when the finger lifts.
 */
package app.widget.config;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.clicklistener.ClickDispatcher;

import app.stardate2.SoundPlayer;

import prefs.PrefUtils;

import com.garnonia.stardatefree.R;

/**
 * Fragment housing AppWidget config option layout:</br>
 * - for selecting update period</br>
 * - and its unit (hours, minutes, seconds)
 */
public class UpdatePeriodFragment extends Fragment implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * Indexed by unitIndex. The order must match the unit branches in onCreateView: 0 hours, 1 minutes, 2
     * seconds.
     */
    public final String[] unitNames = {"H", "M", "S"};
    /**
     * The choices for each unit. periodIndex selects one, so it must stay below the length of the
     * chosen array: 7 for hours and minutes, 6 for seconds.
     */
    public final int[] hourPeriods = {1, 2, 3, 4, 6, 12, 24};
    public final int[] minutePeriods = {1, 5, 10, 15, 20, 30, 60};
    public final int[] secondPeriods = {5, 10, 15, 20, 30, 60};
    /**
     * Refers to one of the three arrays above, picked in onCreateView from unitIndex. It stays
     * null when unitIndex is not 0, 1 or 2.
     */
    public int[] periods;

    /**
     * Click listener for both left buttons and both right layouts. The fragment itself only
     * handles touches on the right layouts.
     */
    public final ClickDispatcher clickDispatcher = new ClickDispatcher(8, this);

    public View rootView;
    public ImageButton periodLeftButton;
    public ConstraintLayout periodRightLayout;
    public ImageView periodStartImage;
    public ImageView periodMiddleImage;
    public ImageView periodEndImage;
    public TextView periodText;
    /**
     * Position in periods, loaded from preferences in onCreateView, not the period value itself.
     */
    public int periodIndex;

    public ImageButton unitLeftButton;
    public ConstraintLayout unitRightLayout;
    public ImageView unitStartImage;
    public ImageView unitMiddleImage;
    public ImageView unitEndImage;
    public TextView unitText;
    /**
     * Loaded from preferences, and it decides which array periods refers to.
     */
    public int unitIndex;


    public long intervalMillis;
    public int unitSeconds;

    /**
     * Created in onCreateView and used in onResume, so onCreateView must have run before onResume.
     */
    public SoundPlayer soundHelper;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_wijcon_update_period, container, false);
        Log.i("AppWidgetUpdatePeriod", "onCreateView'd " + rootView);

        soundHelper = new SoundPlayer();

        /* initialize user interface controls */

        periodLeftButton = rootView.findViewById(R.id.ibWijconUpdatePeriodLeft);

        unitLeftButton = rootView.findViewById(R.id.ibWijconUpdateUnitLeft);

        ConstraintLayout clWijconConfigOptionPeriodRight =
                rootView.findViewById(R.id.clWijconUpdatePeriodRight);
        ConstraintLayout clWijconConfigOptionUnitRight =
                rootView.findViewById(R.id.clWijconUpdateUnitRight);

        periodRightLayout =
                rootView.findViewById(R.id.bWijconUpdatePeriodRight);
        unitRightLayout =
                rootView.findViewById(R.id.bWijconUpdateUnitRight);

        periodStartImage =
                rootView.findViewById(R.id.ivStartUpdatePeriodRight);
        periodMiddleImage =
                rootView.findViewById(R.id.ivMiddleUpdatePeriodRight);
        periodEndImage =
                rootView.findViewById(R.id.ivEndUpdatePeriodRight);

        periodText =
                rootView.findViewById(R.id.tvTextUpdatePeriodRight);

        unitStartImage =
                rootView.findViewById(R.id.ivStartUpdateUnitRight);
        unitMiddleImage =
                rootView.findViewById(R.id.ivMiddleUpdateUnitRight);
        unitEndImage =
                rootView.findViewById(R.id.ivEndUpdateUnitRight);

        unitText =
                rootView.findViewById(R.id.tvTextUpdateUnitRight);

        /* assign click listeners */

        periodLeftButton.setOnClickListener(clickDispatcher);
        // Clicks go through clickDispatcher, while touches on the two right layouts come to
        // onTouch below for highlighting.
        unitLeftButton.setOnClickListener(clickDispatcher);

        periodRightLayout.setOnClickListener(clickDispatcher);
        unitRightLayout.setOnClickListener(clickDispatcher);
        periodRightLayout.setOnTouchListener(this);
        unitRightLayout.setOnTouchListener(this);


        /* read current values */

        int defaultPeriodIndex =
                requireContext().getResources().getInteger(R.integer.pref_appwidget_config_update_period_index_default);
        // Both the preference keys and their defaults come from resources, which keeps the keys in
        // one place for every reader.
        String periodKey =
                requireContext().getResources().getString(R.string.pref_appwidget_config_update_period_index_key);

        int defaultUnitIndex =
                requireContext().getResources().getInteger(R.integer.pref_appwidget_config_update_unit_index_default);
        String unitKey =
                requireContext().getResources().getString(R.string.pref_appwidget_config_update_unit_index_key);

        periodIndex = PrefUtils.getInt(defaultPeriodIndex, requireContext(), periodKey);
        // Each index is read with its resource default. For example, unitIndex 1 with periodIndex
        // 2 selects minutePeriods, and periods[2] gives the label 10 next to M.
        unitIndex = PrefUtils.getInt(defaultUnitIndex, requireContext(), unitKey);

        /* depending on unit, set associated period */

        if (unitIndex == 0)
            periods = hourPeriods;
        else if (unitIndex == 1)
            periods = minutePeriods;
        else if (unitIndex == 2)
            periods = secondPeriods;

        /* update labels */

        periodText.setText(String.valueOf(periods[periodIndex]));
        unitText.setText(String.valueOf(unitNames[unitIndex]));

        return rootView;
    }


    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sounds are reloaded on every onResume call, using the context from requireContext().
        soundHelper.loadSounds(requireContext());
    }

    @Override
    public final void onClick(View v) { }

    /* Highlight the pressed period or unit option while it is touched. */

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN the view id decides which option was touched. That option gets its
        // pressed colors and the pressed semicircle drawable.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.bWijconUpdatePeriodRight) {
                periodStartImage.setBackgroundColor(getResources().getColor(R.color.anakiwa_pressed));
                periodMiddleImage.setBackgroundColor(getResources().getColor(R.color.anakiwa_pressed));
                periodEndImage.setImageResource(R.drawable.semi_circle_anakiwa_pressed);
                periodText.setTextColor(getResources().getColor(R.color.anakiwa_pressed));
            }
            if (v.getId() == R.id.bWijconUpdateUnitRight) {
                unitStartImage.setBackgroundColor(getResources().getColor(R.color.golden_tainoi_pressed));
                unitMiddleImage.setBackgroundColor(getResources().getColor(R.color.golden_tainoi_pressed));
                unitEndImage.setImageResource(R.drawable.semi_circle_golden_tainoi_pressed);
                unitText.setTextColor(getResources().getColor(R.color.golden_tainoi_pressed));
            }
        }

        // ACTION_UP undoes the ACTION_DOWN change for the same option. Other actions, such as
        // ACTION_MOVE, change nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.bWijconUpdatePeriodRight) {
                periodStartImage.setBackgroundColor(getResources().getColor(R.color.anakiwa));
                periodMiddleImage.setBackgroundColor(getResources().getColor(R.color.anakiwa));
                periodEndImage.setImageResource(R.drawable.semi_circle_anakiwa);
                periodText.setTextColor(getResources().getColor(R.color.anakiwa));
            }
            if (v.getId() == R.id.bWijconUpdateUnitRight) {
                unitStartImage.setBackgroundColor(getResources().getColor(R.color.golden_tainoi));
                unitMiddleImage.setBackgroundColor(getResources().getColor(R.color.golden_tainoi));
                unitEndImage.setImageResource(R.drawable.semi_circle_golden_tainoi);
                unitText.setTextColor(getResources().getColor(R.color.golden_tainoi));
            }
        }

        // Returning false leaves the event unconsumed, so the click listener set in onCreateView
        // still gets the tap after the highlight.
        return false;
    }


}
