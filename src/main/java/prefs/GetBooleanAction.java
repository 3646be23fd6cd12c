/*
 * Reads one boolean from the wrapped preferences as a ResultAction, so SafeSharedPreferences can
 * run the read through its executor and get back either the stored value or the default, boxed.
 */
package prefs;

import kotlin.jvm.internal.Intrinsics;

import safe.ResultAction;

public final class GetBooleanAction implements ResultAction {
    public final boolean defaultValue;
    public final SafeSharedPreferences preferences;
    public final String key;

    public GetBooleanAction(SafeSharedPreferences safeSharedPreferences, String key, boolean defaultValue) {
        preferences = safeSharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object run() {
        SafeSharedPreferences safeSharedPreferences = preferences;
        Intrinsics.g("this$0", safeSharedPreferences);
        // Reads the raw delegate directly, because calling the wrapper's getBoolean here would
        // submit another action to the executor.
        return safeSharedPreferences.delegate.getBoolean(key, defaultValue);
    }
}
