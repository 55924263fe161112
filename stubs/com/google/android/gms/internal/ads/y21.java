// Stand-in for a Google Mobile Ads SDK internal: the listening executor interface.
package com.google.android.gms.internal.ads;

public interface y21 {
}
