package timing;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.garnonia.stardatefree.BaseActivity;

/**
 * Listens to the blink animation of the data block. At its end the data view is left visible.
 */
public class BlinkListener implements Animation.AnimationListener {

    public final BaseActivity activity;

    public BlinkListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.d("BlinkListener", "onAnimationStart: ");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.activity.dataTextView != null) {
            this.activity.dataTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
