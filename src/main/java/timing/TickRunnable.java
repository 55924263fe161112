package timing;

import android.util.Log;

import com.garnonia.stardatefree.BaseActivity;
import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.util.StardateApplication;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

import prefs.PrefUtils;

/**
 * The two repeating tasks of every BaseActivity screen. Kind 0 writes the system date-time into
 * systemDateTimeView and reposts itself on dateTimeHandler; kind 1 fills dataTextView with the
 * decorative data block, columns groups wide, and reposts itself on refreshHandler. Both skip a
 * view that is null (a screen that has not looked it up) and keep reposting.
 */
public class TickRunnable implements Runnable {

    /**
     * Milliseconds between two data blocks.
     */
    public static final long DATA_REFRESH_MILLIS = 3000L;
    /**
     * Lines of the data block.
     */
    public static final int DATA_LINES = 3;

    public final BaseActivity activity;
    public final int kind;
    public final Random random = new Random();

    public TickRunnable(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            // The clock follows the app time zone setting: 0 UTC, 1 local, 2 America/Los_Angeles.
            int zoneIndex = PrefUtils.getInt(this.activity.getResources().getInteger(R.integer.pref_app_settings_timezone_default),
                    this.activity, this.activity.getString(R.string.pref_app_settings_timezone_key));
            if (this.activity.systemDateTimeView != null) {
                this.activity.systemDateTimeView.setText(ZonedDateTime.now(StardateApplication.getStardateZoneId(zoneIndex))
                        .format(DateTimeFormatter.ofPattern("uuuu-MMM-dd'T'HH:mm:ssx")));
            }
            // The UI update interval setting paces the clock like the stardate rows.
            long delay = PrefUtils.getInt(this.activity.getResources().getInteger(R.integer.pref_app_settings_ui_update_millis_default),
                    this.activity, this.activity.getString(R.string.pref_app_settings_ui_update_millis_key));
            this.activity.dateTimeHandler.postDelayed(this, delay);
        } else {
            if (this.activity.dataTextView != null) {
                this.activity.dataTextView.setText(dataBlock());
                this.activity.dataTextView.startAnimation(this.activity.blinkAnimation);
            }
            this.activity.refreshHandler.postDelayed(this, DATA_REFRESH_MILLIS);
        }
    }

    /**
     * DATA_LINES lines of random digit groups, columns groups per line (fallbackColumns when
     * columns is not positive), joined by separator. Each group has randomIndex + 1 digits, so the
     * look changes from one resume to the next.
     */
    public final String dataBlock() {
        int groups = this.activity.columns > 0 ? this.activity.columns : this.activity.fallbackColumns;
        int digits = this.activity.randomIndex + 1;
        StringBuilder block = new StringBuilder();
        for (int line = 0; line < DATA_LINES; line++) {
            if (line > 0) {
                block.append('\n');
            }
            for (int group = 0; group < groups; group++) {
                if (group > 0) {
                    block.append(this.activity.separator);
                }
                for (int digit = 0; digit < digits; digit++) {
                    block.append((char) ('0' + this.random.nextInt(10)));
                }
            }
        }
        Log.d("TickRunnable", "dataBlock: " + groups + " x " + digits);
        return block.toString();
    }
}
