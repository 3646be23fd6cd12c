/*
 * Keeps one ExperimentsStore per process under its class name but holds it only weakly, so a new
 * ExperimentsStoreImpl is created whenever none exists or the previous one has been collected.
 */
package app.service;

import app.experiments.ExperimentsStore;
import app.experiments.ExperimentsStoreImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class ServiceLocator {
    public static final HashMap instances = new HashMap();

    public static synchronized ExperimentsStore getOrCreateInstance() {
        String name = ExperimentsStore.class.getName();
        HashMap hashMap = instances;
        Object remoteResidentService = hashMap.containsKey(name) ? ((WeakReference) hashMap.get(name)).get() : null;
        if (remoteResidentService == null) {
            remoteResidentService = new ExperimentsStoreImpl();
            hashMap.put(name, new WeakReference(remoteResidentService));
        }
        return (ExperimentsStore) remoteResidentService;
    }
}
