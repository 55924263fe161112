// Stand-in for a Google Mobile Ads SDK internal: the advertising-ID client ResultCallable kind 2 builds.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class h9 {
    public h9(Context context, String name, boolean flag) {
    }

    public static void t(Context context, boolean flag) {
    }
}
