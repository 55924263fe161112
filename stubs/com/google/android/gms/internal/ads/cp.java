// Stand-in for a Google Mobile Ads SDK internal: the click-tracking settings AdClickHandler reads (s: enabled, t: URL templates).
package com.google.android.gms.internal.ads;

import java.util.List;

public final class cp {
    public final boolean s;
    public final List<String> t;

    public cp(List<String> t, boolean s) {
        this.t = t;
        this.s = s;
    }
}
