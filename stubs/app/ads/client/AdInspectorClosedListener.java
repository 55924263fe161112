// Stand-in for a Google Mobile Ads SDK internal: the ad inspector closed listener.
package app.ads.client;

import android.os.IInterface;

public interface AdInspectorClosedListener extends IInterface {
}
