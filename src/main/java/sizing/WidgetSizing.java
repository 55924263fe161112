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
     * Widest row text in characters: a title, a space and the longest stardate.
     */
    public static final int ROW_CHARACTERS = 18;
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

        // Each row gets its share of the height, half of it for the text, and the widest row must
        // fit the width (a character is about 0.6 of the text size wide).
        float byHeight = heightDp / (float) rows * 0.5f;
        float byWidth = widthDp / (ROW_CHARACTERS * 0.6f);
        int fineTune = PrefUtils.getInt(0, context, context.getResources().getString(R.string.pref_appwidget_config_textsize_finetune_index_key));
        float textSize = Math.max(MIN_TEXT_DP, Math.min(byHeight, byWidth) + fineTune);
        Log.i("WidgetSizing", "applyOptions: " + widthDp + "x" + heightDp + " dp, rows " + rows + ", fine-tune " + fineTune + ", text " + textSize + " dp");

        CharSequence[] stardates = {AlarmScheduler.stardateTos, AlarmScheduler.stardateTng, AlarmScheduler.stardateCon, AlarmScheduler.stardateSto, AlarmScheduler.stardateStk};
        for (int i = 0; i < STARDATE_IDS.length; i++) {
            if (!AppWidget.rowVisibility[i]) {
                continue;
            }
            views.setTextViewText(STARDATE_IDS[i], stardates[i]);
            views.setTextViewTextSize(STARDATE_IDS[i], TypedValue.COMPLEX_UNIT_DIP, textSize);
            views.setTextViewTextSize(TITLE_IDS[i], TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }
}
