// Stand-in for a Google Mobile Ads SDK internal: the ad client starter DeferredTask case 0 calls; does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class d9 {
    public static d9 i(Context context, String version, boolean flag, Object config) {
        return new d9();
    }

    public void m() {
    }
}
