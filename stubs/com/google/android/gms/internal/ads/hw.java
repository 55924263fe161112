// Stand-in for a Google Mobile Ads SDK internal: the overlay event listener interface.
package com.google.android.gms.internal.ads;

public interface hw {
    void t(String type, int code, String type2, boolean z);
}
