// Stand-in for a Google Mobile Ads SDK internal: the result mapper ResponseProcessor applies.
package app.results;

import com.google.android.gms.internal.ads.pp;

public class ResultMapper {
    public ResultMapper(int kind, pp request) {
    }
}
