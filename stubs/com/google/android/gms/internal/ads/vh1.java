// Stand-in for a Google Mobile Ads SDK internal: the supplier interface SwitchSupplier implements.
package com.google.android.gms.internal.ads;

public interface vh1 {
    Object h();
}
