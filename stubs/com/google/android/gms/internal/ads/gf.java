// Stand-in for a Google Mobile Ads SDK internal: the flag keys read through app.config.FlagStore.
package com.google.android.gms.internal.ads;

public final class gf {
    public static final Object I6 = "I6";
    public static final Object J4 = "J4";
    public static final Object O8 = "O8";
    public static final Object S8 = "S8";
}
