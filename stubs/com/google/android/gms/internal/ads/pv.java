// Stand-in for a Google Mobile Ads SDK internal: the ad view the overlay notifies (b0).
package com.google.android.gms.internal.ads;

public interface pv {
    void b0();
}
