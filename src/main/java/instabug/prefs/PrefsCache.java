/*
 * A preference entry bound to a key and a default value, stored in the "instabug" shared
 * preferences file. getPreferences returns null while the application context has not been set, so
 * no preference store is available until then.
 */
package instabug.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import app.services.ServiceLocator;

import prefs.BasePrefs;

public final class PrefsCache extends BasePrefs {

    public final Object cacheValue;

    public PrefsCache(String propKey, Object propValue) {
        super(propKey, propValue);
        this.cacheValue = propValue;
    }

    @Override
    public final SharedPreferences getPreferences() {
        Context applicationContext = Instabug.getApplicationContext();
        return applicationContext == null ? null : ServiceLocator.getSharedPrefs(applicationContext, "instabug");
    }
}
