// Stand-in for a Google Mobile Ads SDK internal: the flag registry; each flag reads its default.
package app.config;

import com.google.android.gms.internal.ads.gf;
import java.util.HashMap;
import java.util.Map;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Map<Object, Object> flags = new HashMap<>();

    public FlagStore() {
        flags.put(gf.I6, false);
        flags.put(gf.J4, 0);
        flags.put(gf.O8, false);
        flags.put(gf.S8, "");
    }
}
