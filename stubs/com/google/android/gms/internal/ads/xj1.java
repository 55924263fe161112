// Stand-in for a Google Mobile Ads SDK internal: the player wrapper DeferredTask case 2 reads (s).
package com.google.android.gms.internal.ads;

public class xj1 implements mm1 {
    public ak1 s;
}
