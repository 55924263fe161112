package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.datastore.preferences.protobuf.p1_2;

import com.garnonia.stardatefree.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Lazily created singleton that finds Initializer classes listed in a metadata Bundle and creates
 * each one at most once, creating its dependencies first.
 */
public final class AppInitializer {
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashSet initializerClasses;
    public final HashMap initializedValues;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.initializerClasses = new HashSet();
        this.initializedValues = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: the field is volatile, so the unlocked check never sees a partly
        // built instance. Only the first caller's context is kept.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects the initializers whose metadata value matches the startup marker, then initializes each of them.
    public final void discoverInitializers(Bundle bundle) {
        String string = this.appContext.getString(R.string.androidx_startup);
        // A null bundle initializes nothing.
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                HashSet discovered = this.initializerClasses;
                for (String str : bundle.keySet()) {
                    // Only keys whose value equals the startup marker string are loaded, and
                    // classes that are not Initializers are skipped without error.
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            discovered.add(cls);
                        }
                    }
                }
                Iterator it = discovered.iterator();
                while (it.hasNext()) {
                    initialize((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new p1_2(e);
            }
        }
    }

    /**
     * hashSet holds the classes being created on this call chain, so meeting one of them again
     * means a dependency cycle.
     */
    public final Object initialize(Class cls, HashSet hashSet) {
        boolean traceEnabled = Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            if (hashSet.contains(cls)) {
                String format = String.format("Cannot initialize %s. Cycle detected.", cls.getName());
                throw new IllegalStateException(format);
            }
            HashMap hashMap = this.initializedValues;
            Object result;
            if (!hashMap.containsKey(cls)) {
                // The class is marked before its dependencies are resolved and cleared only after
                // create succeeds, so reaching it again through its own dependencies is reported
                // as a cycle.
                hashSet.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!hashMap.containsKey(dependency)) {
                                initialize(dependency, hashSet);
                            }
                        }
                    }
                    result = initializer.create(this.appContext);
                    hashSet.remove(cls);
                    // The result is cached only on success, so a failed create is attempted again
                    // on a later call.
                    hashMap.put(cls, result);
                } catch (Throwable th) {
                    throw new p1_2(th);
                }
            } else {
                result = hashMap.get(cls);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
