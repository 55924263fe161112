// Stand-in for a Google Mobile Ads SDK internal: the ad client loader DeferredTask case 0 starts.
package ads.client;

import android.content.Context;

public class AdClientLoader {
    public VersionInfo versionInfo;
    public Context context;
    public Object config;
    public ErrorReporter errorReporter;

    public static class VersionInfo {
        public String version;
    }

    public static class ErrorReporter {
        public void report(int code, long elapsedMillis, Throwable error) {
        }
    }
}
