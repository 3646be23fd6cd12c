/*
 * Preference entry for crash settings whose SharedPreferences are built only on the first
 * getPreferences call, through CrashPrefsProvider, so creating an entry needs no context.
 */
package app.crash3;

import android.content.SharedPreferences;

import ktcore.Lazy;
import ktcore.LazyFactory;

import kotlin.jvm.internal.Intrinsics;

import prefs.BasePreferences;

public final class CrashPrefs extends BasePreferences {

    public final Lazy preferencesHolder = LazyFactory.lazy(CrashPrefsProvider.INSTANCE);

    public CrashPrefs(String key, Object defaultValue) {
        super(key, defaultValue);
        Intrinsics.checkNotNullParameter(key, "key");
    }

    @Override
    public SharedPreferences getPreferences() {
        // The lazy value can be null when the provider finds no application context.
        return (SharedPreferences) this.preferencesHolder.getValue();
    }
}
