// Stand-in for a Google Mobile Ads SDK internal: the request processor ResponseProcessor reports to.
package com.google.android.gms.internal.ads;

public class ot0 {
    public void b(Object result) {
    }
}
