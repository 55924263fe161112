// Stand-in for a Google Mobile Ads SDK internal: the app settings holder ResponseProcessor updates.
package app.prefs;

import android.content.SharedPreferences;
import com.google.android.gms.internal.ads.ks;
import java.util.ArrayList;

public class WorkerHolder {
    public final Object lock = new Object();
    public ks settings = new ks("", 0L);
    public SharedPreferences.Editor editor;
    public final ArrayList listeners = new ArrayList();

    public void load() {
    }

    public void notifyListeners() {
    }
}
