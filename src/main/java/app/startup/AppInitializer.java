/*
 * Runs app startup initializers once each, in dependency order, and keeps their results. A single
 * shared instance, created lazily under a lock, holds the application context, the set of
 * discovered initializer classes and a map from each class to the value its create call returned.
 * discoverInitializers picks class names from a metadata Bundle and hands each to initialize.
 * initialize builds dependencies first, detects cycles through a set passed down the recursion,
 * and answers repeat requests from the map.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.garnonia.stardatefree.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * volatile lets the unlocked first check see a fully built instance.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashSet initializerClasses;
    public final HashMap initializedValues;

    public AppInitializer(Context context) {
        // Keeps the application context rather than the one passed in, so the shared instance does
        // not hold a shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.initializerClasses = new HashSet();
        this.initializedValues = new HashMap();
    }

    /**
     * The first caller's context is the one kept; later calls return the same instance whatever
     * they pass.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering.
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects the initializers whose metadata value matches the startup marker, then initializes each of them.
    public final void discoverInitializers(Bundle bundle) {
        String startupMarker = this.appContext.getString(R.string.androidx_startup);
        // A null bundle discovers nothing.
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                HashSet discovered = this.initializerClasses;
                for (String key : bundle.keySet()) {
                    // Keys are class names, and only those whose string value equals the startup
                    // marker are taken.
                    if (startupMarker.equals(bundle.getString(key, null))) {
                        // A key naming no loadable class ends discovery with a StartupException
                        // wrapping the ClassNotFoundException.
                        Class<?> cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            discovered.add(cls);
                        }
                    }
                }
                // Classes found in earlier calls are still in the set, but their cached results
                // are returned without a second create.
                Iterator it = discovered.iterator();
                while (it.hasNext()) {
                    initialize((Class) it.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * initializing holds the classes being created on this call chain, so meeting one of them again
     * means a dependency cycle.
     */
    public final Object initialize(Class cls, HashSet initializing) {
        boolean traceEnabled = Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // This check sits outside the try below. At the top level the IllegalStateException
            // propagates unwrapped, while from a nested call it reaches the caller's catch and is
            // wrapped in StartupException.
            if (initializing.contains(cls)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", cls.getName());
                throw new IllegalStateException(message);
            }
            HashMap initialized = this.initializedValues;
            Object result;
            if (!initialized.containsKey(cls)) {
                // Marked before its dependencies run, so a dependency that leads back here hits
                // the cycle check.
                initializing.add(cls);
                try {
                    // Needs a no-argument constructor; a missing or inaccessible one is wrapped by
                    // the catch below.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initialize(dependency, initializing);
                            }
                        }
                    }
                    // Created only after every dependency has a cached result.
                    result = initializer.create(this.appContext);
                    initializing.remove(cls);
                    initialized.put(cls, result);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                result = initialized.get(cls);
            }
            return result;
        } finally {
            // Runs on every exit, including thrown exceptions.
            Trace.endSection();
        }
    }
}
