/*
 * Provides one shared crash preference store built from the application context.
 */
package app.crash2;

import android.content.Context;

import com.instabug.library.Instabug;
import app.services.ServiceLocator;

import prefs.SafeSharedPreferences;

public final class CrashStore {
    public static CrashStore instance;
    public final SafeSharedPreferences preferences;

    public CrashStore(Context context) {
        this.preferences = ServiceLocator.getSharedPrefs(context, "instabug_crash");
    }

    /**
     * Builds the instance on the first call that finds an application context; until then it
     * returns null, and later calls keep the first instance.
     */
    public static CrashStore getInstance() {
        if (instance == null && Instabug.getApplicationContext() != null) {
            Context context = Instabug.getApplicationContext();
            instance = new CrashStore(context);
        }
        return instance;
    }
}
