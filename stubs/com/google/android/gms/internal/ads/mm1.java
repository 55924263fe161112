// Stand-in for a Google Mobile Ads SDK internal: the player interface DeferredTask case 2 casts through.
package com.google.android.gms.internal.ads;

public interface mm1 {
}
