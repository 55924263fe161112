// Stand-in for a Google Mobile Ads SDK internal: the CSI (timing) reporter.
package app.reporting;

import com.google.android.gms.internal.ads.so;

public class CsiReporter {
    public static void configure(Object target, so config) {
    }
}
