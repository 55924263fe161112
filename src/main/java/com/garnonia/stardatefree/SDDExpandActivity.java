package com.garnonia.stardatefree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Expanded stardate display: the stardate typed on the SDD screen, shown large. A tap on it or the
 * back button closes the screen.
 */
public class SDDExpandActivity extends BaseActivity {

    /**
     * Intent extra holding the stardate text (a CharSequence, so the STK half-size digits keep
     * their span).
     */
    public static final String EXTRA_STARDATE = "com.garnonia.stardatefree.extra.STARDATE";

    public final String logTag = this.getClass().getName();
    public TextView expandedStardateView;

    /**
     * Opens the expanded display for the stardate shown in the given view. It only uses the view's
     * context, so it also works on an instance that is not a running activity.
     */
    public void navigateForward(View view) {
        Log.i(logTag, "navigateForward: ");
        Context context = view.getContext();
        Intent intent = new Intent(context, SDDExpandActivity.class);
        if (view instanceof TextView) {
            intent.putExtra(EXTRA_STARDATE, ((TextView) view).getText());
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdd_expand);
        Log.i(logTag, "onCreate: ");

        systemDateTimeView = findViewById(R.id.tvSystemDateTime);
        dataTextView = findViewById(R.id.tvSDDExpandData1);

        expandedStardateView = findViewById(R.id.tvSDDExpandStardate);
        CharSequence stardate = getIntent().getCharSequenceExtra(EXTRA_STARDATE);
        if (stardate != null) {
            expandedStardateView.setText(stardate);
        }
        expandedStardateView.setOnClickListener(this);

        ImageButton backButton = findViewById(R.id.ibBackSDDExpand);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Log.i(logTag, "onClick'd");
        int id = view.getId();
        if (id == R.id.ibBackSDDExpand || id == R.id.tvSDDExpandStardate) {
            navigateBack(view);
        }
    }
}
