// Stand-in for a Google Mobile Ads SDK internal: the settings listener ResponseProcessor notifies.
package com.google.android.gms.internal.ads;

public class jt0 {
    public void g0(boolean success) {
    }

    public Object m() {
        return null;
    }
}
