package timing;

import android.view.animation.Interpolator;

/**
 * Step interpolator: the first half of each cycle keeps the start value, the second half jumps to
 * the end value, so a fade becomes an on/off blink.
 */
public class BlinkInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input < 0.5f ? 0f : 1f;
    }
}
