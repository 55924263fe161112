// Stand-in for a Google Mobile Ads SDK internal: the advertising-ID client configuration ResultCallable kind 2 reads.
package app.core;

import android.content.Context;

public class AdConfig {
    public Info info;
    public Context context;

    public static class Info {
        public String name;
    }
}
