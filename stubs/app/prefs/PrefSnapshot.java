// Stand-in for a Google Mobile Ads SDK internal: a snapshot of the watched preference files.
package app.prefs;

import java.util.HashMap;

public class PrefSnapshot {
    public PrefSnapshot(HashMap prefFiles) {
    }
}
