// Stand-in for a Google Mobile Ads SDK internal: the signal request (v: its value).
package com.google.android.gms.internal.ads;

public class pp {
    public String v;
}
