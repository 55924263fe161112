/*
 * Keeps one change listener per shared-preferences file named in a configuration flag.
 * registerPrefListeners() does work only when the boolean flag gf.O8 is true. It parses the gf.S8
 * flag string into a map and registers a PrefChangeListener on each named file not already in
 * listeners. It then appends a PrefSnapshot of the whole map to callbacks.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.gf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.config.FlagStore;
import app.core.Services;

public final class PrefsListenerRegistry {
    /**
     * Maps each file name to its PrefChangeListener, so a name already present is skipped on later
     * calls. Holding the listener here also keeps it reachable, since SharedPreferences keeps only
     * weak references to registered listeners.
     */
    public final HashMap listeners = new HashMap();
    public final ArrayList callbacks = new ArrayList();
    public final Context context;

    public PrefsListenerRegistry(Context context) {
        this.context = context;
    }

    public final void registerPrefListeners() {
        if (((Boolean)FlagStore.instance.flags.get(gf.O8)).booleanValue()) {
            SystemUtils utils = Services.instance.utils;
            HashMap prefFiles = SystemUtils.parseMap((String)FlagStore.instance.flags.get(gf.S8));
            Iterator it = prefFiles.keySet().iterator();

            while(it.hasNext()) {
                String name = (String)it.next();
                // The check and the insert share the lock that addCallback also uses, so two
                // concurrent calls cannot both register a listener for one name.
                synchronized(this) {
                    if (!this.listeners.containsKey(name)) {
                        SharedPreferences prefs;
                        // "__default__" selects the default preferences file. Any other name opens
                        // that file.
                        if ("__default__" == name ? true : (name != null && name.equals("__default__"))) {
                            prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
                        } else {
                            prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
                        }

                        PrefChangeListener listener = new PrefChangeListener(this, name);
                        this.listeners.put(name, listener);
                        prefs.registerOnSharedPreferenceChangeListener(listener);
                    }
                }
            }

            // A snapshot is appended on every call that passes the flag check, even when every
            // name was already registered, so callbacks grows by one per such call.
            this.addCallback(new PrefSnapshot(prefFiles));
        }
    }

    public final synchronized void addCallback(PrefSnapshot callback) {
        this.callbacks.add(callback);
    }
}
