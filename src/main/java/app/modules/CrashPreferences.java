/*
 * Preference property whose values are read from the "instabug_crash" shared preferences of the
 * Instabug application context. ModuleRegistry.createPreference builds it from a key and default
 * pair.
 */
package app.modules;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.SynchronizedLazyImpl;

import com.instabug.library.Instabug;

import app.services.ServiceLocator;

import prefs.PreferenceProperty;

public final class CrashPreferences extends PreferenceProperty {
    protected CrashPreferences() {
        super(null, null);
    }

    public CrashPreferences(String key, Object defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final SharedPreferences getPreferences() {
        SynchronizedLazyImpl plugins = ModuleRegistry.pluginsLazy;
        Context context = Instabug.getApplicationContext();
        // Yields null until Instabug has an application context, so callers must cope with having
        // no backing store.
        return context == null ? null : ServiceLocator.getSharedPrefs(context, "instabug_crash");
    }

}
