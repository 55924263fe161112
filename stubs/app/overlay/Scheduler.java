// Stand-in for a Google Mobile Ads SDK internal: the ad overlay BackgroundTask and OverlayEventListener read (context, overlay options, ad view).
package app.overlay;

import android.content.Context;
import com.google.android.gms.internal.ads.pv;

public class Scheduler {
    public Context context;
    public Info overlayInfo;
    public pv adView;

    public static class Info {
        public Options overlayOptions;
    }

    public static class Options {
        public String bitmapKey;
        public boolean blurEnabled;
        public float blurRadius;
    }
}
