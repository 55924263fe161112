/*
 * Help screen: it inflates its layout and hands the three document toggles to a shared
 * ClickDispatcher, while its own onClick handles only the back button. The guide toggle starts
 * checked.
 */
package com.garnonia.stardatefree;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import app.clicklistener.ClickDispatcher;

public class HelpActivity extends BaseActivity {

    public ViewGroup documentContainer;
    public ToggleButton docsReferenceToggle, docsGuideToggle, aboutToggle;
    public final String logTag = this.getClass().getName();
    public HelpActivity helpActivity;
    public ImageButton backButton;

    /**
     * All three toggles share this one dispatcher instance, built with mode 2 and this activity.
     */
    public final ClickDispatcher toggleClickListener = new ClickDispatcher(2, this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_help);
        Log.i(logTag, "onCreate: ");
        this.helpActivity = this;
        // Looked up again here because the base lookup ran before this layout was set.
        this.systemDateTimeView = this.findViewById(R.id.tvSystemDateTime);

        this.docsReferenceToggle = this.findViewById(R.id.bDocsRef);
        this.docsGuideToggle = this.findViewById(R.id.bDocsGuide);
        this.aboutToggle = this.findViewById(R.id.bHelpAbout);

        this.backButton = this.findViewById(R.id.ibBackHelp);

        this.docsReferenceToggle.setOnClickListener(this.toggleClickListener);
        this.docsGuideToggle.setOnClickListener(this.toggleClickListener);
        this.aboutToggle.setOnClickListener(this.toggleClickListener);
        this.backButton.setOnClickListener(this);

        this.documentContainer = this.findViewById(R.id.frDocumentFragmentContainerView);
        // Initial state: guide checked, reference and about unchecked.
        this.docsGuideToggle.setChecked(true);
        this.docsReferenceToggle.setChecked(false);
        this.aboutToggle.setChecked(false);

        this.dataTextView = this.findViewById(R.id.tvDocData1);
    }


    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onResume() {
        super.onResume();
    }


    /**
     * Replaces the base handler, so only ibBackHelp reaches navigateBack from this screen.
     */
    @Override
    public void onClick(View view) {
        Log.i(logTag, "onClick'd");
        int viewID = view.getId();

        if (viewID == R.id.ibBackHelp)
            this.navigateBack(view);
    }
}
