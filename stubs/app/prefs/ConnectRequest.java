// Stand-in for a Google Mobile Ads SDK internal: the debug-gesture handler (ids, touch tracking).
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

public class ConnectRequest {
    public final Context context;
    public String appId;
    public String deviceId;
    public String token;
    public String primaryId;
    public String secondaryId;

    public ConnectRequest(Activity activity) {
        this.context = activity;
    }

    public void onTouch(MotionEvent event) {
    }
}
