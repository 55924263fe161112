/*
 * Abstract base client that adds nothing of its own; its constructor hands the context, looper,
 * flags and both connection listeners unchanged to BaseServiceClient.
 */
package ads.client;

import android.content.Context;
import android.os.Looper;

import app.service.BaseServiceClient;
import app.service.ConnectionCallbacks;
import app.service.ConnectionFailedListener;

public abstract class AdServiceClient extends BaseServiceClient {
    public AdServiceClient(Context context, Looper looper, int flags, ConnectionCallbacks callbacks, ConnectionFailedListener listener) {
        super(context, looper, flags, callbacks, listener);
    }

}
