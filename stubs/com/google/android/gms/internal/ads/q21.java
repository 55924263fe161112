// Stand-in for a Google Mobile Ads SDK internal: the chainable future ResponseProcessor wraps a task in.
package com.google.android.gms.internal.ads;

import app.concurrent.Task;

public class q21 implements Task {
    public static q21 r(Task task) {
        return new q21();
    }
}
