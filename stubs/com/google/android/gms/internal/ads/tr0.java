// Stand-in for a Google Mobile Ads SDK internal: the future helpers (immediate, failed, timeout, catching, transform) and Bundle equality.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import app.concurrent.Task;
import app.results.ResultMapper;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class tr0 {
    public static Task h2(Object value) {
        return null;
    }

    public static Task Y1(Throwable failure) {
        return null;
    }

    public static Task E2(Task task, long timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        return null;
    }

    public static Task R1(q21 task, Class failureType, he0 handler, y21 executor) {
        return null;
    }

    public static Task D2(Task task, ResultMapper mapper, Executor executor) {
        return null;
    }

    public static boolean U(Bundle a, Bundle b) {
        return Objects.equals(a, b);
    }
}
