package androidx.activity;

import android.util.Log;

/**
 * Log helper the app's code shares.
 */
public final class f_2 {

    private f_2() {
    }

    /**
     * Logs sb followed by value under tag.
     */
    public static void x(StringBuilder sb, int value, String tag) {
        sb.append(value);
        Log.i(tag, sb.toString());
    }
}
