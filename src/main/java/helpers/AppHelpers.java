package helpers;

import android.content.Context;
import android.util.Log;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import prefs.PrefUtils;

/**
 * Small helpers the app's code shares: an int preference read with its default from an integer
 * resource, log lines and texts.
 */
public final class AppHelpers {

    private AppHelpers() {
    }

    /**
     * Reads the int preference key, with the integer resource defaultRes as its default.
     */
    public static int getIntPref(Context resContext, int defaultRes, Context context, String key) {
        return PrefUtils.getInt(resContext.getResources().getInteger(defaultRes), context, key);
    }

    /**
     * Returns the text of sb followed by value and suffix.
     */
    public static String concat(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Logs sb followed by value under tag, then starts the next log line with next.
     */
    public static StringBuilder logAndStart(StringBuilder sb, int value, String tag, String next) {
        sb.append(value);
        Log.i(tag, sb.toString());
        return new StringBuilder(next);
    }

    /**
     * Logs sb followed by value under tag.
     */
    public static void logValue(StringBuilder sb, int value, String tag) {
        sb.append(value);
        Log.i(tag, sb.toString());
    }

    /**
     * Logs msg followed by value under tag.
     */
    public static void logValue(String msg, double value, String tag) {
        Log.i(tag, msg + value);
    }

    /**
     * Logs sb followed by text under tag.
     */
    public static void logText(StringBuilder sb, String text, String tag) {
        sb.append(text);
        Log.i(tag, sb.toString());
    }

    /**
     * Gives the toggle button the string stringRes as its on and off text and shows it now, since
     * a ToggleButton redraws its text only when its checked state is set.
     */
    public static void setToggleText(Fragment fragment, int stringRes, ToggleButton button) {
        String text = fragment.getResources().getString(stringRes);
        button.setTextOn(text);
        button.setTextOff(text);
        button.setText(text);
    }
}
