// Stand-in for a Google Mobile Ads SDK internal: the parcel helpers of the ad service stubs.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ya {
    public static ClassLoader a = ya.class.getClassLoader();

    public static Parcelable a(Parcel data, Parcelable.Creator creator) {
        return null;
    }

    public static void b(Parcel data) {
    }
}
