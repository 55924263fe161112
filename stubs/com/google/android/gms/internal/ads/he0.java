// Stand-in for a Google Mobile Ads SDK internal: the failure handler ResponseProcessor attaches.
package com.google.android.gms.internal.ads;

public class he0 {
    public he0(bp0 processor, pp request, int uid, int kind) {
    }
}
