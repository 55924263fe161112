// Stand-in for the Google Play services advertising-ID client; answers false.
package app.adid;

import android.content.Context;
import app.common.ServicesException;
import java.io.IOException;

public final class AdvertisingIdHelper {
    public static boolean isAdIdFakeForDebugLogging(Context context) throws IOException, ServicesException {
        return false;
    }
}
