// Stand-in for a Google Mobile Ads SDK internal: the media source DeferredTask case 2 reads its player from (u).
package com.google.android.gms.internal.ads;

public class tf0 {
    public Object u;
}
