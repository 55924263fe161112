// Stand-in for a Google Mobile Ads SDK internal: the app settings (e: JSON, f: last update time).
package com.google.android.gms.internal.ads;

public class ks {
    public String e;
    public long f;

    public ks(String e, long f) {
        this.e = e;
        this.f = f;
    }
}
