/*
 * Lets the user adjust a signed fine-tune offset for widget text size, stored in preferences.
 * onCreateView loads the stored value, sends touches on the up and down buttons to onTouch, and
 * hands a long press on the value to the shared listener, which resets it to zero. Pressing a
 * button posts repeatRunnable to the handler until the finger is released or the touch is
 * cancelled. showTextSize both saves and redraws the value, so every change goes through it.
 */
package app.settings;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.clicklistener.RunnableDispatcher;
import androidx.fragment.app.Fragment;

import com.garnonia.stardatefree.R;

import prefs.PrefUtils;

import app.stardate2.SoundPlayer;

public class TextFineTuneFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    public View rootView;
    public SoundPlayer soundHelper;

    public Button upButton;
    public Button downButton;
    public TextView valueText;
    public TextView signText;
    /**
     * Kind 0 makes the listener reset textSize when the value text is long-pressed.
     */
    public final StardateLongClickListener longClickListener
            = new StardateLongClickListener(0, this);

    public int textSize;

    public Handler handler;
    public View touchedView;
    /**
     * Posted on ACTION_DOWN and removed on ACTION_UP or ACTION_CANCEL.
     */
    public final RunnableDispatcher repeatRunnable = new RunnableDispatcher(12, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wijcon_text_finetune, container, false);
        rootView = view;
        Log.i("AppWidgetTextFineTune", "onCreateView'd " + rootView);
        soundHelper = new SoundPlayer();
        upButton = view.findViewById(R.id.bWijConTextFineTuneUp);
        downButton = view.findViewById(R.id.bWijConTextFineTuneDown);
        valueText = view.findViewById(R.id.tvWijConTextFineTuneValue);
        signText = view.findViewById(R.id.tvWijConTextFineTuneValueSign);
        upButton.setOnTouchListener(this);
        downButton.setOnTouchListener(this);
        valueText.setOnLongClickListener(longClickListener);
        // The stored offset is read with 0 passed alongside the preference key.
        textSize = PrefUtils.getInt(0, requireContext(),
                requireContext().getResources().getString(R.string.pref_appwidget_config_textsize_finetune_index_key));
        showTextSize(textSize);
        // The handler is created only here, so onTouch relies on onCreateView having run.
        handler = new Handler();
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sounds are loaded on every resume, after the view already exists.
        soundHelper.loadSounds(requireContext());
    }

    /**
     * Saves first, then shows a sign and a two-digit magnitude: -7 gives the small minus sign
     * (U+FE63) and "07"; 0 and 12 give the small plus sign (U+FE62) with "00" and "12"; values of
     * 100 or more print all their digits.
     */
    public final void showTextSize(int textSize) {
        PrefUtils.putInt(textSize, requireContext(),
                requireContext().getResources().getString(R.string.pref_appwidget_config_textsize_finetune_index_key));
        if (textSize > 0) {
            signText.setText("\uFE62");
        } else if (textSize < 0) {
            signText.setText("\uFE63");
        }
        if (textSize == 0) {
            signText.setText("\uFE62");
        }
        valueText.setText(String.format("%02d",Math.abs(textSize)));
    }

    @Override
    public final void onClick(View v) {

    }

    /**
     * Returns true for every event, consuming the touch, which is why performClick is called by
     * hand on ACTION_UP.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        touchedView = v;
        // While a button is held, the repeat runnable keeps stepping the value.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                soundHelper.vibrate(requireContext());
                touchedView.setPressed(true);
                handler.post(repeatRunnable);

                break;
            case MotionEvent.ACTION_UP:
                touchedView.performClick();
                touchedView.setPressed(false);
                handler.removeCallbacks(repeatRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedView.setPressed(false);
                handler.removeCallbacks(repeatRunnable);
                break;
        }
        return true;
    }
}
