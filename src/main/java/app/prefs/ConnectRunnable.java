/*
 * Runs one connection check for a ConnectRequest. It asks the shared Services connect manager
 * whether the request's context and primary and secondary ids are already connected. If they are
 * not, it starts a connection; if they are, it hands a follow-up ConnectTaskStep to the stored
 * executor. The mode chosen at construction only decides the step number given to that follow-up:
 * mode 0 sends 4, and any other mode sends 5.
 */
package app.prefs;

import com.google.android.gms.internal.ads.dt;
import com.google.android.gms.internal.ads.y21;

import app.core.Services;

public final class ConnectRunnable implements Runnable {
    /**
     * Only 0 is told apart in run(); every other value takes the default branch and gives step 5.
     */
    public final int mode;

    public final y21 executor;
    public final ConnectRequest request;

    public ConnectRunnable(ConnectRequest request, dt executor, int mode) {
        this.mode = mode;

        this.request = request;
        // The field is declared as y21 but run() casts it back to dt, which holds because the
        // constructor only accepts a dt.
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ConnectRequest connectRequest = this.request;

                Services services = Services.instance;

                boolean succeeded = services.connectManager.isConnected(
                        connectRequest.context,
                        connectRequest.primaryId,
                        connectRequest.secondaryId);
                // When not yet connected, the connection is started and no follow-up step is
                // queued on this pass.
                if (!succeeded) {
                    services.connectManager.connect(
                            connectRequest.context,
                            connectRequest.primaryId,
                            connectRequest.secondaryId);
                } else {
                    ConnectTaskStep task = new ConnectTaskStep(
                            connectRequest,
                            4);
                    ((dt)this.executor).execute(task);
                }

                // This return keeps case 0 from falling through into the default branch, which
                // would check again and queue a second step with 5.
                return;
            default:
                connectRequest = this.request;

                services = Services.instance;

                succeeded = services.connectManager.isConnected(
                        connectRequest.context,
                        connectRequest.primaryId,
                        connectRequest.secondaryId);
                if (!succeeded) {
                    services.connectManager.connect(
                            connectRequest.context,
                            connectRequest.primaryId,
                            connectRequest.secondaryId);
                } else {
                    ConnectTaskStep task = new ConnectTaskStep(
                            connectRequest,
                            5);
                    ((dt)this.executor).execute(task);
                }
        }
    }
}
