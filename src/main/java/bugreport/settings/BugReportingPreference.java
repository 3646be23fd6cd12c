/*
 * A preference whose backing SharedPreferences are obtained lazily through the bug-reporting
 * preferences provider rather than at construction.
 */
package bugreport.settings;

import android.content.SharedPreferences;

import kotlin.Lazy;
import b20.g_2;

import prefs.BasePreference;

import kotlin.jvm.internal.Intrinsics;

public final class BugReportingPreference extends BasePreference {
    public final Lazy preferences;

    public BugReportingPreference(String str, Object obj) {
        super(str, obj);
        Intrinsics.checkNotNullParameter(str, "key");
        // The result of g_2.U on the shared provider instance is kept as a Lazy, and
        // getSharedPreferences casts and returns its value.
        this.preferences = g_2.U(BugReportingPreferencesProvider.INSTANCE);
    }

    @Override // prefs.BasePreference
    public final SharedPreferences getSharedPreferences() {
        return (SharedPreferences) this.preferences.getValue();
    }
}
