/*
 * Creates startup components listed in a metadata bundle and keeps one shared instance of each.
 * discoverComponents collects the classes marked with the startup string that implement
 * Initializer, then asks initializeComponent for each of them. initializeComponent builds a
 * component's dependencies depth first, calls create with the application context and caches the
 * result in instances. A set of classes still being built, shared across one discovery pass,
 * detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import nz.alrevia.app.R;

import tracing.TraceState;

public final class AppInitializer {
    /**
     * Volatile so the double-checked test in getInstance sees a fully built object.
     */
    public static volatile AppInitializer instance;

    public static final Object lock = new Object();
    public final Context context;
    public final HashSet discovered;
    public final HashMap instances;

    public AppInitializer(Context context) {
        // Keeps the application context, so the singleton does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        discovered = new HashSet<>();
        instances = new HashMap<>();
    }

    /**
     * Only the first call's context is used; contexts passed to later calls are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metadata) {
        Context ctx = context;
        String resource = ctx.getString(R.string.androidx_startup);
        try {
            // With null metadata nothing is discovered or created.
            if (metadata != null) {
                HashSet initializing = new HashSet();
                // Metadata keys whose value is the startup marker name initializer classes.
                for (String key : metadata.keySet()) {
                    if (resource.equals(metadata.getString(key, null))) {
                        Class<Initializer> initializerClass = Initializer.class;
                        // A key naming a missing class aborts the pass with StartupException;
                        // classes that do not implement Initializer are skipped.
                        Class clazz = Class.forName(key);
                        if (initializerClass.isAssignableFrom(clazz)) {
                            discovered.add(clazz);
                        }
                    }
                }
                // Walks all classes discovered so far, including those from earlier calls; classes
                // already created just return their cached instance.
                for (Class componentClass : (HashSet<Class>) discovered) {
                    initializeComponent(componentClass, initializing);
                }
            }
            return;

        } catch (ClassNotFoundException classNotFoundException) {
            throw new StartupException(classNotFoundException);
        }
    }

    public final Object initializeComponent(Class componentClass, HashSet initializing) {
        boolean traceEnabled = TraceState.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(componentClass.getSimpleName());
            }
            // Example: A depends on B and B depends on A. Building A marks A, building B marks B,
            // and then B asks for A again, so this throws. Each enclosing catch rewraps the
            // exception, so the caller gets a StartupException.
            if (initializing.contains(componentClass)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", componentClass.getName()));
            }
            if (!instances.containsKey(componentClass)) {
                initializing.add(componentClass);
                try {
                    Initializer initializer = (Initializer) componentClass.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!instances.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    Object create = initializer.create(context);
                    // A class is unmarked only after create succeeds; a class whose creation threw
                    // stays in the set.
                    initializing.remove(componentClass);
                    instances.put(componentClass, create);
                    return create;
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            }
            Object component = instances.get(componentClass);
            return component;
        } finally {
            Trace.endSection();
        }
    }
}
