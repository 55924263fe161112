package insets;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.garnonia.stardatefree.R;

import prefs.PrefUtils;

/**
 * Applies the screen mode setting (pref_app_settings_screen) to an activity's window: 0 is full
 * screen, with the status and navigation bars hidden until swiped in; 1 is windowed, with both
 * bars shown. BaseActivity calls it before every layout is set, and the screen setting page through
 * StardateApplication.applyScreenMode when the mode is changed, so it takes effect at once.
 */
public final class WindowInsetsHelper {

    private WindowInsetsHelper() {
    }

    public static void applyInsets(Activity activity) {
        int screenMode = PrefUtils.getInt(activity.getResources().getInteger(R.integer.pref_app_settings_screen_default),
                activity, activity.getString(R.string.pref_app_settings_screen_key));
        Log.i("WindowInsetsHelper", "applyInsets: screen mode " + screenMode);
        boolean fullScreen = screenMode == 0;

        Window window = activity.getWindow();
        // The decor view is made here if it does not exist yet, so the calls below have a view to
        // act on even before the layout is set.
        View decorView = window.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                if (fullScreen) {
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                } else {
                    controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            }
        } else {
            if (fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
