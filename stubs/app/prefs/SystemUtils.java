// Stand-in for a Google Mobile Ads SDK internal: the util class (main-thread handler, URL opening, value checks, map parsing, activity start, URI loading).
package app.prefs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;

public class SystemUtils {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void openUrl(Context context, String userAgent, String url) {
    }

    public static boolean isInvalid(String value) {
        return false;
    }

    public static HashMap parseMap(String value) {
        return new HashMap();
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public Object loadUri(Uri uri) {
        return null;
    }
}
