// Stand-in for a Google Mobile Ads SDK internal: the CSI reporter source BackgroundTask configures from (a lock, e and f.s config, h target).
package com.google.android.gms.internal.ads;

public class ms {
    public final Object a = new Object();
    public Object e;
    public Config f;
    public Object h;

    public static class Config {
        public Object s;
    }
}
