// Stand-in for a Google Mobile Ads SDK internal: the ad manager interface AdClickHandler holds.
package com.google.android.gms.internal.ads;

public interface fr {
}
