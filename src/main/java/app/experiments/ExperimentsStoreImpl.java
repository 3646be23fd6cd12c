/*
 * Persists the experiments limit taken from a JSON payload, and serves experiments from a cache
 * object shared through a weakly held registry.
 */
package app.experiments;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import mr.CoreState;
import mr.SettingsPreferences;

import org.json.JSONObject;

import xo.ExperimentsCache;
import xo.ExperimentsCacheImpl;

import app.service.ServiceCache;

public final class ExperimentsStoreImpl implements ExperimentsStore {
    @Override
    public final void updateFromJson(final JSONObject obj) {
        // optInt yields 200 when the key is missing or not a number, so an empty object stores
        // 200.
        int optInt = obj.optInt("experiments_limit", 200);
        if (CoreState.getCurrent() != null) {
            SettingsPreferences instance = SettingsPreferences.getInstance();
            if (instance != null) {
                SharedPreferences.Editor editor = instance.editor;
                if (editor != null) {
                    // Nothing is saved unless the core state, the preferences instance and its
                    // editor all exist, and commit writes synchronously.
                    editor.putInt("ib_experiments_store_limit", optInt).commit();
                }
            }
        }
    }

    @Override
    public final List getExperiments() {
        ExperimentsCache cache;
        synchronized (ServiceCache.class) {
            String name = ExperimentsCache.class.getName();
            HashMap instances = ServiceCache.instances;
            Object cached;
            // A key whose reference was cleared yields null here and is rebuilt below, replacing
            // the stale entry.
            if (instances.containsKey(name)) {
                cached = ((WeakReference) instances.get(name)).get();
            } else {
                cached = null;
            }
            if (cached == null) {
                cached = new ExperimentsCacheImpl();
                instances.put(name, new WeakReference<>(cached));
            }
            cache = (ExperimentsCache) cached;
        }
        return cache.getExperiments();
    }
}
