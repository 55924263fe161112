// Stand-in for a Google Mobile Ads SDK internal: the queued signal loader.
package com.google.android.gms.internal.ads;

import app.concurrent.Task;

public class y11 {
    public Task b(ha task) {
        return null;
    }
}
