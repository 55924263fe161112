package sizing;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.appwidget.AppWidget;

import app.stardate.AlarmScheduler;
import prefs.PrefUtils;

/**
 * Puts the enabled stardate rows into the widget's views and sizes their text to the widget. The
 * rows and their order are those of AppWidget.rowVisibility (TOS, TNG, CON, STO, STK); the values
 * are the current stardates AlarmScheduler computed last.
 */
public final class WidgetSizing {

    /**
     * Size used when the host gives no widget size, in dp (the provider's minimum size).
     */
    public static final int DEFAULT_WIDTH_DP = 250, DEFAULT_HEIGHT_DP = 110;
    /**
     * What the widget's layout takes from the rows, in dp: in height its padding (2 x 6), the two
     * bars (2 x 18) and the stardate block's margins (2 x 2); in width its padding (2 x 6), the
     * block's left padding (4) and the title column.
     */
    public static final int BARS_HEIGHT_DP = 52, TITLE_COLUMN_DP = 48, STARDATE_INSET_DP = 16 + TITLE_COLUMN_DP;
    /**
     * A line of text with the font's padding is about 1.4 times its size high, LINE_HEIGHT with
     * room for the rounding to whole pixels; a monospace character is about CHAR_WIDTH of it wide,
     * a bold capital of a title about TITLE_CHAR_WIDTH.
     */
    public static final float LINE_HEIGHT = 1.6f, CHAR_WIDTH = 0.62f, TITLE_CHAR_WIDTH = 0.75f;
    /**
     * Letters of a row title (TOS, TNG, CON, STO, STK).
     */
    public static final int TITLE_CHARACTERS = 3;
    /**
     * Smallest text size in dp, whatever the fine-tune says.
     */
    public static final float MIN_TEXT_DP = 6f;

    public static final int[] TITLE_IDS = {R.id.tvWidgetTitle1, R.id.tvWidgetTitle2, R.id.tvWidgetTitle3, R.id.tvWidgetTitle4, R.id.tvWidgetTitle5};
    public static final int[] STARDATE_IDS = {R.id.tvWidgetStardate1, R.id.tvWidgetStardate2, R.id.tvWidgetStardate3, R.id.tvWidgetStardate4, R.id.tvWidgetStardate5};

    private WidgetSizing() {
    }

    public static void applyOptions(Context context, Bundle options, RemoteViews views) {
        int widthDp = 0, heightDp = 0;
        if (options != null) {
            // In portrait the widget is minWidth wide and maxHeight high.
            widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            heightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        }
        if (widthDp <= 0) {
            widthDp = DEFAULT_WIDTH_DP;
        }
        if (heightDp <= 0) {
            heightDp = DEFAULT_HEIGHT_DP;
        }

        int rows = 0;
        for (boolean visible : AppWidget.rowVisibility) {
            if (visible) {
                rows++;
            }
        }
        if (rows < 1) {
            rows = 1;
        }

        // Each row gets its share of the height between the bars, and the longest stardate shown
        // must fit the width beside the title column.
        CharSequence[] stardates = {AlarmScheduler.stardateTos, AlarmScheduler.stardateTng, AlarmScheduler.stardateCon, AlarmScheduler.stardateSto, AlarmScheduler.stardateStk};
        int longest = 1;
        for (int i = 0; i < stardates.length; i++) {
            if (AppWidget.rowVisibility[i]) {
                longest = Math.max(longest, stardates[i].length());
            }
        }
        float byHeight = (heightDp - BARS_HEIGHT_DP) / (float) rows / LINE_HEIGHT;
        float byWidth = (widthDp - STARDATE_INSET_DP) / (longest * CHAR_WIDTH);
        int fineTune = PrefUtils.getInt(0, context, context.getResources().getString(R.string.pref_appwidget_config_textsize_finetune_index_key));
        float textSize = Math.max(MIN_TEXT_DP, Math.min(byHeight, byWidth) + fineTune);
        // A title takes the stardate's size as long as it fits its column on one line.
        float titleSize = Math.min(textSize, TITLE_COLUMN_DP / (TITLE_CHARACTERS * TITLE_CHAR_WIDTH));
        Log.i("WidgetSizing", "applyOptions: " + widthDp + "x" + heightDp + " dp, rows " + rows + ", fine-tune " + fineTune + ", text " + textSize + " dp, titles " + titleSize + " dp");

        for (int i = 0; i < STARDATE_IDS.length; i++) {
            if (!AppWidget.rowVisibility[i]) {
                continue;
            }
            views.setTextViewText(STARDATE_IDS[i], stardates[i]);
            views.setTextViewTextSize(STARDATE_IDS[i], TypedValue.COMPLEX_UNIT_DIP, textSize);
            views.setTextViewTextSize(TITLE_IDS[i], TypedValue.COMPLEX_UNIT_DIP, titleSize);
        }
    }
}
