/*
 * Reads a string for SafeSharedPreferences and, when the encryption feature flag is ENABLED,
 * passes it through Encryption.decrypt before returning it.
 */
package prefs;

import app.core2.FeatureFlags;
import app.core2.ToggleState;
import app.encryption.Encryption;

import kotlin.jvm.internal.Intrinsics;

import safe.ResultAction;

public final class GetStringAction implements ResultAction {
    public final String defaultValue;
    public final SafeSharedPreferences preferences;
    public final String key;

    public GetStringAction(SafeSharedPreferences safeSharedPreferences, String key, String defaultValue) {
        preferences = safeSharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object run() {
        String decrypted;
        SafeSharedPreferences safeSharedPreferences = preferences;
        Intrinsics.g("this$0", safeSharedPreferences);
        // When the key is absent, this holds defValue, and the default then goes through the same
        // decryption attempt.
        String stored = safeSharedPreferences.delegate.getString(key, defaultValue);
        FeatureFlags.getInstance().getClass();
        if (FeatureFlags.getEncryptionState() == ToggleState.ENABLED) {
            decrypted = Encryption.decrypt(1, stored);
            // A null from decrypt falls back to the raw stored string rather than returning null.
            // For example, if "abc" is stored and decrypt returns null, "abc" is returned.
            if (decrypted != null) {
                stored = decrypted;
            }
        }

        return stored;
    }
}
