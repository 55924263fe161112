// Stand-in for a Google Mobile Ads SDK internal: the request failure ResponseProcessor reports.
package com.google.android.gms.internal.ads;

public class gf0 extends Exception {
    public gf0(int code) {
        super("code " + code);
    }
}
