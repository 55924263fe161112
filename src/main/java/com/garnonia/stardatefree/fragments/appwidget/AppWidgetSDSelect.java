/*
 * Shows five rows, each pairing a toggle with a label, and fills them from stored preferences when
 * the view is created. Each toggle reads an enabled flag that defaults to true. Each label's text
 * color is parsed from a stored color string that defaults to defaultColor. Clicks on the row
 * containers go to a shared ClickDispatcher, and a RunnableDispatcher is posted on a Handler at
 * each resume and cancelled at each pause. The handler and the sound player are created in
 * onCreateView, so the resume and pause code needs that method to have run first.
 */
package com.garnonia.stardatefree.fragments.appwidget;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.clicklistener.RunnableDispatcher;
import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;

import app.clicklistener.ClickDispatcher;
import prefs.PrefUtils;

import app.stardate2.SoundPlayer;

public class AppWidgetSDSelect extends Fragment implements
        View.OnClickListener {

    /**
     * Toggles and labels pair up by the suffix of their view ids (TOS, TNG, CON, STO, STK), and
     * each pair reads its own pair of preference keys.
     */
    public ToggleButton tosToggle;
    public ToggleButton tngToggle;
    public ToggleButton conToggle;
    public ToggleButton stoToggle;
    public ToggleButton stkToggle;
    public TextView tosLabel;
    public TextView tngLabel;
    public TextView conLabel;
    public TextView stoLabel;
    public TextView stkLabel;
    public View rootView;
    /**
     * The five row containers are the click targets here; the toggles and labels get no listener
     * of their own in this class.
     */
    public ConstraintLayout clRow1;
    public ConstraintLayout clRow2;
    public ConstraintLayout clRow3;
    public ConstraintLayout clRow4;
    public ConstraintLayout clRow5;
    public SoundPlayer soundHelper;
    public int activeRowCount;
    /**
     * Created in onCreateView on the calling thread's looper; onPause and onResume dereference it,
     * so they depend on onCreateView having run first.
     */
    public Handler handler;

    /**
     * Fallback passed to Color.parseColor when a row has no stored color; a stored string that
     * Color.parseColor cannot parse makes it throw IllegalArgumentException during view creation.
     */
    public final String defaultColor = "#ff9900";

    public final String disabledColor = "#666666";

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                        final ViewGroup container, final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_wijcon_stardate_select, container, false);
        Log.i(AppWidgetSDSelect.class.getSimpleName(), "onCreateView'd " + rootView);

        // A new SoundPlayer for each created view; its sounds are loaded in onResume, not here.
        soundHelper = new SoundPlayer();

        clRow1 = rootView.findViewById(R.id.clSDSelectRow1);
        clRow2 = rootView.findViewById(R.id.clSDSelectRow2);
        clRow3 = rootView.findViewById(R.id.clSDSelectRow3);
        clRow4 = rootView.findViewById(R.id.clSDSelectRow4);
        clRow5 = rootView.findViewById(R.id.clSDSelectRow5);

        tosToggle = rootView.findViewById(R.id.tbSDSelectTOS);
        tngToggle = rootView.findViewById(R.id.tbSDSelectTNG);
        conToggle = rootView.findViewById(R.id.tbSDSelectCON);
        stoToggle = rootView.findViewById(R.id.tbSDSelectSTO);
        stkToggle = rootView.findViewById(R.id.tbSDSelectSTK);

        tosLabel = rootView.findViewById(R.id.tvSDSelectTOS);
        tngLabel = rootView.findViewById(R.id.tvSDSelectTNG);
        conLabel = rootView.findViewById(R.id.tvSDSelectCON);
        stoLabel = rootView.findViewById(R.id.tvSDSelectSTO);
        stkLabel = rootView.findViewById(R.id.tvSDSelectSTK);

        // clickHandler is a field initializer, so it is already built when these calls run, even
        // though it is declared further down.
        clRow1.setOnClickListener(clickHandler);
        clRow2.setOnClickListener(clickHandler);
        clRow3.setOnClickListener(clickHandler);
        clRow4.setOnClickListener(clickHandler);
        clRow5.setOnClickListener(clickHandler);

        // Every enabled key defaults to true, so on a first run with nothing stored all five
        // toggles show as checked and all labels show the default orange.
        tosToggle.setChecked(PrefUtils.getBoolean(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_tos_key),true));
        tosLabel.setTextColor(Color.parseColor(PrefUtils.getString(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_color_tos_key),defaultColor)));

        tngToggle.setChecked(PrefUtils.getBoolean(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_tng_key),true));
        tngLabel.setTextColor(Color.parseColor(PrefUtils.getString(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_color_tng_key),defaultColor)));

        conToggle.setChecked(PrefUtils.getBoolean(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_con_key),true));
        conLabel.setTextColor(Color.parseColor(PrefUtils.getString(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_color_con_key),defaultColor)));

        stoToggle.setChecked(PrefUtils.getBoolean(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_sto_key),true));
        stoLabel.setTextColor(Color.parseColor(PrefUtils.getString(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_color_sto_key),defaultColor)));

        stkToggle.setChecked(PrefUtils.getBoolean(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_enabled_stk_key),true));
        stkLabel.setTextColor(Color.parseColor(PrefUtils.getString(requireContext(),requireContext().getResources().getString(R.string.pref_appwidget_config_color_stk_key),defaultColor)));


        // Created after the views are bound; refreshRunnable is posted on it, so it runs on this
        // thread's message queue.
        handler = new Handler();
        return rootView;
    }

    /**
     * Built once per fragment instance with the code 7 and a reference to this fragment, and
     * shared by all five rows.
     */
    public final View.OnClickListener clickHandler = new ClickDispatcher(7, this);

    /**
     * One runnable instance, so the removeCallbacks call in onPause can match exactly what
     * onResume posted.
     */
    public final Runnable refreshRunnable = new RunnableDispatcher(15, this);

    @Override
    public final void onPause() {
        // Pending posts of refreshRunnable are dropped before the fragment pauses, so no refresh
        // runs while it is paused.
        handler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted once per resume and removed in the matching onPause, so pause and resume cycles
        // do not stack posts.
        handler.post(refreshRunnable);
        soundHelper.loadSounds(requireContext());
    }

    @Override
    public final void onClick(final View view) {

    }
}
