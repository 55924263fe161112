// Stand-in for a Google Mobile Ads SDK internal: the ad SDK logger; logs nothing.
package com.google.android.gms.internal.ads;

public final class xs {
    public static void e(String message, Throwable error) {
    }

    public static void g(String message) {
    }

    public static void h(String message, Throwable error) {
    }

    public static void i(String message, Throwable error) {
    }
}
