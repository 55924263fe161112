package app.overlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.prefs.ConnectRequest;

/**
 * Passes every touch to touchHandler unless touchLocked is set, and never consumes any touch.
 */
public final class TouchInterceptLayout extends RelativeLayout {
    public final ConnectRequest touchHandler;
	public boolean touchLocked = false;

    public TouchInterceptLayout(Activity activity, String deviceId, String username, String token){
        super(activity);
        touchHandler = new ConnectRequest(activity);
		touchHandler.appId = deviceId;
        touchHandler.deviceId = username;
        touchHandler.token = token;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
		// touches are observed but never consumed
		if(!touchLocked) {
			touchHandler.onTouch(event);
		}
        // Returns false even when touchLocked is set. The lock only skips touchHandler, and child
        // views still get every event.
        return false;
    }
}
