/*
 * Reads one long from the wrapped preferences as a ResultAction for SafeSharedPreferences'
 * executor and returns the stored value, or the default when the key is absent.
 */
package prefs;

import kotlin.jvm.internal.Intrinsics;

import safe.ResultAction;

public final class GetLongAction implements ResultAction {
    public final long defaultValue;
    public final String key;
    public final SafeSharedPreferences preferences;

    public GetLongAction(SafeSharedPreferences safeSharedPreferences, String key, long defaultValue) {
        preferences = safeSharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object run() {
        SafeSharedPreferences safeSharedPreferences = preferences;
        Intrinsics.g("this$0", safeSharedPreferences);
        // Uses the raw delegate, not the wrapper, so the read does not queue a second action.
        return safeSharedPreferences.delegate.getLong(key, defaultValue);
    }
}
