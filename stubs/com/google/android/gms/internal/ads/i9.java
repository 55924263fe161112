// Stand-in for a Google Mobile Ads SDK internal: the advertising-ID client holder.
package com.google.android.gms.internal.ads;

public class i9 {
    public i9(h9 client) {
    }
}
