// Stand-in for a Google Mobile Ads SDK internal: the remote initialization callback proxy.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import java.util.List;

public class fk implements hk {
    public final IBinder s;

    public fk(IBinder remote, String descriptor, int kind) {
        this.s = remote;
    }

    @Override
    public IBinder asBinder() {
        return s;
    }

    @Override
    public void W1(List statuses) {
    }
}
