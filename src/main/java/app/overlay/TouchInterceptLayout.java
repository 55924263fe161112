/*
 * RelativeLayout that hands every touch seen in onInterceptTouchEvent to a ConnectRequest set up
 * with appId, deviceId and token, unless touchLocked is true. Returning false leaves each event to
 * reach the child views as usual.
 */
package app.overlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.prefs.ConnectRequest;

public final class TouchInterceptLayout extends RelativeLayout {
    public final ConnectRequest touchHandler;
	public boolean touchLocked = false;

    public TouchInterceptLayout(Activity activity, String appId, String deviceId, String token){
        super(activity);
        touchHandler = new ConnectRequest(activity);
		touchHandler.appId = appId;
        touchHandler.deviceId = deviceId;
        touchHandler.token = token;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
		// touches are observed but never consumed
		if(!touchLocked) {
			touchHandler.onTouch(event);
		}
        return false;
    }
}
