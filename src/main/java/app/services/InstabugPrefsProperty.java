/*
 * Preference-backed property that keeps its default value and resolves its backing store from the
 * application context whenever getPref is called.
 */
package app.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;

import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.sharedpreferences.PreferencesProperty;

public final class InstabugPrefsProperty extends PreferencesProperty {

    public final Object defaultValue;

    public InstabugPrefsProperty(String name, Object defaultValue) {
        super(name, defaultValue);
        this.defaultValue = defaultValue;
    }

    /* def: Returns the SharedPreferences of File name "instabug" */
    @Override
    public final SharedPreferences getPref() {
        Context appContext = Instabug.getApplicationContext();
        // Without an application context no store can be opened, so getPref returns null to the
        // caller.
        if (appContext == null)
            return null;
        return CoreServiceLocator.getInstabugSharedPreferences(appContext, "instabug");
    }

}
