// Stand-in for a Google Mobile Ads SDK internal: the ad inspector listener binder converter.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class am {
    public static bm V3(IBinder binder) {
        return null;
    }
}
