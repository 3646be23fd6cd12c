package instabug.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.ContextProvider;
import app.services.ServiceLocator;

import prefs.BasePrefs;

/**
 * Preferences for this entry come from the "instabug" store; getPreferences returns null until an
 * application context exists.
 */
public final class PrefsCache extends BasePrefs {

    public final Object cacheValue;

    public PrefsCache(String propKey, Object propValue) {
        super(propKey, propValue);
        this.cacheValue = propValue;
    }

    @Override
    public final SharedPreferences getPreferences() {
        Context applicationContext = ContextProvider.get();
        return applicationContext == null ? null : ServiceLocator.getSharedPrefs(applicationContext, "instabug");
    }
}
