// Stand-in for a Google Mobile Ads SDK internal: the supplier SwitchSupplier reads from.
package com.google.android.gms.internal.ads;

public interface ci1 {
    Object h();
}
