// Stand-in for the Google Play services base client (GmsClient) AdServiceClient extends.
package app.service;

import android.content.Context;
import android.os.Looper;

public abstract class BaseServiceClient {
    public BaseServiceClient(Context context, Looper looper, int flags, ConnectionCallbacks callbacks, ConnectionFailedListener listener) {
    }
}
