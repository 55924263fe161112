// Stand-in for a Google Mobile Ads SDK internal: the ad listener (G: failed to load).
package app.ads.client;

import android.os.RemoteException;

public interface w_2 {
    void G(int code) throws RemoteException;
}
