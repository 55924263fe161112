// Stand-in for a Google Mobile Ads SDK internal: the ad debug logging state (b lock, c set, d enabled).
package com.google.android.gms.internal.ads;

public final class ws {
    public static final Object b = new Object();
    public static boolean c;
    public static boolean d;
}
