// Stand-in for a Google Mobile Ads SDK internal: the ad manager AdClickHandler sends a click through (g.x: navigation on).
package com.google.android.gms.internal.ads;

public class dr implements fr {
    public final Settings g = new Settings();

    public void a(String url, Object extras, int type) {
    }

    public static final class Settings {
        public boolean x;
    }
}
