/*
 * Treats five toggles as a single-choice topic bar over one scrolling TextView. Each toggle shares
 * one click listener, which maps the clicked view id to a string resource. The listener shows that
 * text, leaves only the clicked toggle checked, and stores the clicked toggle's tag as
 * selectedTopic. When the topic changes from a stored one, the scroll view jumps back to the top.
 * onCreateView simulates a click on the introduction toggle, so the guide opens with that text
 * shown.
 */
package com.garnonia.stardatefree.fragments.help;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;

import app.stardate2.SoundPlayer;

public class HelpGuide extends Fragment implements
        View.OnClickListener {

    /**
     * Every toggle needs a tag, because the listener calls getTag().toString() on the clicked
     * view.
     */
    public ToggleButton introToggle;
    public ToggleButton usageToggle;
    public ToggleButton dsdToggle;
    public ToggleButton sddToggle;
    public ToggleButton disclaimersToggle;
    public ScrollView scrollView;
    public TextView guideText;

    /**
     * Set true in onCreateView and never cleared in this class, so after creation the scroll check
     * depends only on selectedTopic.
     */
    public boolean autoClicked;
    public View rootView;
    public SoundPlayer soundHelper;

    /**
     * Null until the first click; after that it holds the tag of the most recent topic toggle
     * clicked.
     */
    public String selectedTopic;

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                        final ViewGroup container, final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_help_guide, container, false);
        Log.i(HelpGuide.class.getSimpleName(), "onCreateView'd " + rootView);
        soundHelper = SoundPlayer.getInstance();

        introToggle = rootView.findViewById(R.id.tbDocGuideIntroduction);
        usageToggle = rootView.findViewById(R.id.tbDocGuideUsage);
        dsdToggle = rootView.findViewById(R.id.tbDocGuideDSD);
        sddToggle = rootView.findViewById(R.id.tbDocGuideSDD);
        disclaimersToggle = rootView.findViewById(R.id.tbDocGuideDisclaimers);

        scrollView = rootView.findViewById(R.id.svDocGuide);
        guideText = rootView.findViewById(R.id.tvDocGuide);

        introToggle.setOnClickListener(clickHandler);
        usageToggle.setOnClickListener(clickHandler);
        dsdToggle.setOnClickListener(clickHandler);
        sddToggle.setOnClickListener(clickHandler);
        disclaimersToggle.setOnClickListener(clickHandler);
        // Set before performClick so the first click already passes the autoClicked check.
        // selectedTopic is still null then, so no scroll happens.
        autoClicked = true;

        // performClick runs clickHandler right away, so the introduction text is shown before the
        // view is returned; selectedTopic is null at this point, so no scroll happens.
        introToggle.performClick();
        // Sets the introduction toggle checked again after the simulated click, whose own toggling
        // and the listener's loop both touch its checked state.
        introToggle.setChecked(true);

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        soundHelper.loadSounds(requireContext());
    }

    /**
     * A field initializer, so the lambda exists before onCreateView assigns it to the toggles.
     */
    public final View.OnClickListener clickHandler = v -> {
        // Default topic text, kept if the clicked view's id matches no case.
        int textId = R.string.app_documentation;
        switch (v.getId()) {
            // Example: if selectedTopic holds the Usage tag and Introduction is clicked, the tags
            // differ and the view scrolls to the top; clicking Introduction again finds equal tags
            // and keeps the scroll position.
            case R.id.tbDocGuideIntroduction:  textId = R.string.app_documentation; if (autoClicked && selectedTopic != null && !selectedTopic.equals(v.getTag().toString())) scrollView.fullScroll(View.FOCUS_UP); break;
            case R.id.tbDocGuideUsage:         textId = R.string.doc_application_usage; if (autoClicked && selectedTopic != null && !selectedTopic.equals(v.getTag().toString())) scrollView.fullScroll(View.FOCUS_UP); break;
            case R.id.tbDocGuideDSD:           textId = R.string.dsd_overview; if (autoClicked && selectedTopic != null && !selectedTopic.equals(v.getTag().toString())) scrollView.fullScroll(View.FOCUS_UP); break;
            case R.id.tbDocGuideSDD:           textId = R.string.sdd_overview; if (autoClicked && selectedTopic != null && !selectedTopic.equals(v.getTag().toString())) scrollView.fullScroll(View.FOCUS_UP); break;
            case R.id.tbDocGuideDisclaimers:   textId = R.string.disclaimers; if (autoClicked && selectedTopic != null && !selectedTopic.equals(v.getTag().toString())) scrollView.fullScroll(View.FOCUS_UP); break;
        }
        // Only the clicked topic's toggle stays checked.
        for (ToggleButton toggle : new ToggleButton[] {introToggle, usageToggle, dsdToggle, sddToggle, disclaimersToggle}) toggle.setChecked(toggle == v);
        // The text is replaced whether or not the topic changed, so clicking the current topic
        // reloads the same string.
        guideText.setText(getResources().getString(textId));
        // Stored last, so the comparisons in the switch above see the previously selected topic.
        selectedTopic = v.getTag().toString();
   };

    @Override
    public final void onClick(final View view) {

    }
}
