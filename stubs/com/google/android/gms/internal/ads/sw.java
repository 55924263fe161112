// Stand-in for a Google Mobile Ads SDK internal: the context supplier SwitchSupplier kind 0 reads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class sw implements ci1 {
    public Context a() {
        return null;
    }

    @Override
    public Object h() {
        return a();
    }
}
