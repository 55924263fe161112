// Stand-in for a Google Mobile Ads SDK internal: the ad inspector listener.
package com.google.android.gms.internal.ads;

public interface bm {
}
