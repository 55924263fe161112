// Stand-in for a Google Mobile Ads SDK internal: the media player state DeferredTask case 2 updates (M flag, k event queue).
package com.google.android.gms.internal.ads;

import app.events.EventQueue;

public class ak1 {
    public boolean M;
    public EventQueue k;
}
