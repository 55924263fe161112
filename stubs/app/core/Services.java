// Stand-in for a Google Mobile Ads SDK internal: the services singleton (util, connect manager, settings loader, bitmap store, CSI reporter).
package app.core;

import android.content.Context;
import app.prefs.SystemUtils;
import app.prefs.WorkerHolder;
import app.reporting.CsiReporter;
import java.util.HashMap;

/**
 * A single shared instance, created when the class loads, holds one of each helper, and callers
 * reach them through that instance.
 */
public final class Services {
    public static final Services instance = new Services();
    public final SystemUtils utils = new SystemUtils();
    public final ConnectManager connectManager = new ConnectManager();
    public final SettingsLoader settingsLoader = new SettingsLoader();
    public final BitmapStore bitmapStore = new BitmapStore();
    public final CsiReporter csiReporter = new CsiReporter();

    public static class ConnectManager {
        public boolean isConnected(Context context, String primaryId, String secondaryId) {
            return false;
        }

        public void connect(Context context, String primaryId, String secondaryId) {
        }
    }

    public static class SettingsLoader {
        public final WorkerHolder holder = new WorkerHolder();

        public WorkerHolder getWorkerHolder() {
            return holder;
        }
    }

    public static class BitmapStore {
        public final Object t = new HashMap();
    }
}
