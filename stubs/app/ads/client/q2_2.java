// Stand-in for a Google Mobile Ads SDK internal: the no-op settings manager (s: its initialization callback).
package app.ads.client;

import com.google.android.gms.internal.ads.hk;

public class q2_2 {
    public hk s;
}
