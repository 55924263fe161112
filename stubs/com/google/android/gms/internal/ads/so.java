// Stand-in for a Google Mobile Ads SDK internal: the CSI reporter configuration.
package com.google.android.gms.internal.ads;

public class so {
    public so(Object a, Object b) {
    }
}
