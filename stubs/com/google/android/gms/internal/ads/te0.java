// Stand-in for a Google Mobile Ads SDK internal: the direct signal loader.
package com.google.android.gms.internal.ads;

import app.concurrent.Task;

public class te0 {
    public Task c(pp request) {
        return null;
    }
}
