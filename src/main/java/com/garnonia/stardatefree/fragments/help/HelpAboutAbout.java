/*
 * Builds a two-color text block of build details and shows it in a single TextView. Each label
 * goes through createBlueSpan and each value through createOrangeSpan, and the results are
 * appended in order to one SpannableStringBuilder. The values are fixed literals. On each resume,
 * sounds are loaded into the shared SoundPlayer instance.
 */
package com.garnonia.stardatefree.fragments.help;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;

import androidx.core.content.ContextCompat;

import app.stardate2.SoundPlayer;

public class HelpAboutAbout extends Fragment implements
        View.OnClickListener {

    public TextView versionText;
    public View rootView;
    public SoundPlayer soundHelper;

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                        final ViewGroup container, final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_help_about_about, container, false);
        Log.i(HelpAboutAbout.class.getSimpleName(), "onCreateView'd " + rootView);

        // Uses the shared SoundPlayer instance instead of creating a new one.
        soundHelper = SoundPlayer.getInstance();

        versionText = rootView.findViewById(R.id.tvAboutVersion);

        // Each label span opens with a newline, so every label and value pair sits on its own
        // line, for example a line reading BUILD_TYPE: release after a blank line below VERSION.
        SpannableStringBuilder version = new SpannableStringBuilder();
        version.append(createBlueSpan("\n\nVERSION\n"));
        version.append(createBlueSpan("\nBUILD_TYPE: "));
        version.append(createOrangeSpan("release"));
        version.append(createBlueSpan("\nAPPLICATION_ID: "));
        version.append(createOrangeSpan("com.garnonia.stardatefree"));
        version.append(createBlueSpan("\nVERSION_CODE: "));
        // The number is converted to text because the span helper takes a String.
        version.append(createOrangeSpan(String.valueOf(58)));
        version.append(createBlueSpan("\nVERSION_NAME: "));
        version.append(createOrangeSpan("2.3.b4"));

        // SPANNABLE keeps the color spans attached to the shown text, so the label and value
        // colors render.
        versionText.setText(version, TextView.BufferType.SPANNABLE);
        Log.i(HelpAboutAbout.class.getSimpleName(), "onCreateView: version textsize " + versionText.getTextSize());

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
     * Colors the whole string, from 0 to its length, with flags 0, using dodger_blue looked up
     * through ContextCompat.
     */
    public final SpannableString createBlueSpan(String blueString) {
        SpannableString blueSpan = new SpannableString(blueString);
        blueSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.dodger_blue)), 0, blueString.length(), 0);
        return blueSpan;
    }

    /**
     * Same as createBlueSpan but colored orange_peel.
     */
    public final SpannableString createOrangeSpan(String orangeString) {
        SpannableString orangeSpan = new SpannableString(orangeString);
        // Fragment.getResources needs the fragment attached to a context, like requireContext in
        // the blue helper, so both helpers work only while attached.
        orangeSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_peel)), 0, orangeString.length(), 0);
        return orangeSpan;
    }

    @Override
    public final void onClick(final View view) {

    }
}
