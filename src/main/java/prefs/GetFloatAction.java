/*
 * Reads one float from the wrapped preferences as a ResultAction for SafeSharedPreferences'
 * executor and returns either the stored value or the given default, boxed.
 */
package prefs;

import kotlin.jvm.internal.Intrinsics;

import safe.ResultAction;

public final class GetFloatAction implements ResultAction {
    public final String key;
    public final SafeSharedPreferences preferences;
    public final float defaultValue;


    public GetFloatAction(SafeSharedPreferences safeSharedPreferences, String key, float defaultValue) {
        preferences = safeSharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object run() {
        SafeSharedPreferences safeSharedPreferences = preferences;
        Intrinsics.g("this$0", safeSharedPreferences);
        // Uses the raw delegate, not the wrapper, so the read does not queue a second action.
        return safeSharedPreferences.delegate.getFloat(key, defaultValue);
    }
}
