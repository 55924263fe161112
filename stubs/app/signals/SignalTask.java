// Stand-in for a Google Mobile Ads SDK internal: the signal task SwitchSupplier builds.
package app.signals;

import com.google.android.gms.internal.ads.oc0;

public class SignalTask {
    public SignalTask(oc0 source) {
    }
}
