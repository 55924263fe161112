// Stand-in for a Google Mobile Ads SDK internal: the remote ad inspector closed listener proxy.
package app.ads.client;

import android.os.IBinder;

public class AdInspectorClosedListenerStub implements AdInspectorClosedListener {
    public final IBinder remote;

    public AdInspectorClosedListenerStub(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
