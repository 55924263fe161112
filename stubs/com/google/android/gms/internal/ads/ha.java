// Stand-in for a Google Mobile Ads SDK internal: the request task ResponseProcessor hands to a loader.
package com.google.android.gms.internal.ads;

public class ha {
    public ha(bp0 processor, int kind, pp request) {
    }
}
