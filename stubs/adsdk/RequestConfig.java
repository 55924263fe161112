// Stand-in for the Google Mobile Ads SDK's request configuration: no device is a test device.
package adsdk;

import android.content.Context;

public final class RequestConfig {

    public boolean isTestDevice(Context context) {
        return false;
    }
}
