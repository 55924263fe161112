/*
 * Builds the main screen of five stardate rows: each row is a ConstraintLayout, with a TextView
 * and a Button looked up from one inflated layout. Row clicks all go to one ClickDispatcher built
 * with this fragment. A RunnableDispatcher is posted to a Handler when the fragment resumes and
 * removed when it pauses. onCreateView must run before onResume, because it creates the handler
 * and the SoundPlayer that onResume uses.
 */
package com.garnonia.stardatefree.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.clicklistener.RunnableDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garnonia.stardatefree.R;

import app.clicklistener.ClickDispatcher;
import helpers.ActivityHelper;
import app.stardate2.SoundPlayer;

public class MainStardateRows extends Fragment implements View.OnClickListener {
    private static final String TAG = "MainStardateRows";

    public View rootView = null;

    public FragmentManager fragmentManager;

    public ConstraintLayout row1;
    public ConstraintLayout row2;
    public ConstraintLayout row3;
    public ConstraintLayout row4;
    public ConstraintLayout row5;

    public TextView stardateTos;
    public TextView stardateTng;
    public TextView stardateCon;
    public TextView stardateSto;
    public TextView stardateStk;
    public Handler handler;

    public SoundPlayer soundHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView'd "+rootView);
        ActivityHelper.init(requireActivity());

        rootView = inflater.inflate(R.layout.fragment_stardate_rows_main, container, false);

        // A new player is made each time the view is built. Its sounds are loaded later, in
        // onResume, not here.
        soundHelper = new SoundPlayer();



        // The buttons are only held in locals. The text views and rows below are kept in public
        // fields so code outside this method can reach them.
        Button buttonTos = rootView.findViewById(R.id.bRowTOS);
        Button buttonTng = rootView.findViewById(R.id.bRowTNG);
        Button buttonCon = rootView.findViewById(R.id.bRowCON);
        Button buttonSto = rootView.findViewById(R.id.bRowSTO);
        Button buttonStk = rootView.findViewById(R.id.bRowSTK);

        Log.i(TAG, "findTextViewsById: ");

        stardateTos = rootView.findViewById(R.id.tvStardateTOS);
        stardateTng = rootView.findViewById(R.id.tvStardateTNG);
        stardateCon = rootView.findViewById(R.id.tvStardateCON);
        stardateSto = rootView.findViewById(R.id.tvStardateSTO);
        stardateStk = rootView.findViewById(R.id.tvStardateSTK);

        row1 = rootView.findViewById(R.id.clStardateRow1);
        row2 = rootView.findViewById(R.id.clStardateRow2);
        row3 = rootView.findViewById(R.id.clStardateRow3);
        row4 = rootView.findViewById(R.id.clStardateRow4);
        row5 = rootView.findViewById(R.id.clStardateRow5);

        // All five rows share one listener object, so that object gets the clicked view to tell
        // the rows apart.
        row1.setOnClickListener(rowClickListener);
        row2.setOnClickListener(rowClickListener);
        row3.setOnClickListener(rowClickListener);
        row4.setOnClickListener(rowClickListener);
        row5.setOnClickListener(rowClickListener);

        // A Handler made without a Looper argument binds to the calling thread's Looper.
        // onCreateView runs on the main thread, so the posted refresh runs there too.
        handler = new Handler();

        return rootView;
    }

    @Override
    public void onPause() {
        // Removing the callback before super.onPause stops any pending run of refreshRunnable from
        // firing while the fragment is paused. removeCallbacks drops every queued post of that
        // object.
        handler.removeCallbacks(refreshRunnable);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


        // post queues the runnable rather than running it here, so it runs after onResume returns.
        handler.post(refreshRunnable);

        soundHelper.loadSounds(requireContext());


    }


    /**
     * Field initializers run when the fragment is constructed, before onCreateView, so the rows
     * never get a null listener.
     */
    public final ClickDispatcher rowClickListener = new ClickDispatcher(5, this);

    /**
     * Only logs the clicked view and its width; it changes no state.
     */
    @Override
    public void onClick(View view) {
        Log.i(TAG, "onClick: "+view);
        Log.d(TAG, "onClick: "+view.getWidth());
    }

    // Posted while the fragment is resumed, removed again on pause
    public final RunnableDispatcher refreshRunnable = new RunnableDispatcher(13, this);
}
