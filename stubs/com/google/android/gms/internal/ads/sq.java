// Stand-in for a Google Mobile Ads SDK internal: the ad listener RunnableDispatcher case 21 notifies (G: failed to load).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface sq {
    void G(int code) throws RemoteException;
}
