// Stand-in for a Google Mobile Ads SDK internal: the initialization callback (W1 reports the adapter statuses).
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface hk extends IInterface {
    void W1(List statuses) throws RemoteException;
}
