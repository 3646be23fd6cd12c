/*
 * Runs one of two deferred actions chosen by kind and returns its result from run(). Kind 0 treats
 * target as a DatabaseManager and runs a database function on it. Any other kind treats target as
 * SafeSharedPreferences, reads the string set stored under key, and passes each entry through
 * Encryptor.transform when the encryption flag is ENABLED.
 */
package diagnostics.db;

import app.core2.FeatureFlags;
import app.core2.ToggleState;

import encryption.Encryptor;

import kotlin.jvm.functions.Function1;

import prefs.SafeSharedPreferences;

import safe.ResultAction;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DbCallable implements ResultAction {
    public final int kind;
    public final Object target;
    public final String key;
    public final Object argument;

    public DbCallable(Object target, String key, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.argument = arg;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        String key = this.key;
        Object argument = this.argument;
        Object target = this.target;

        switch (kind) {

            case 0:

                DatabaseManager manager = (DatabaseManager) target;
                String errorMessage = key;
                Function1 operation = (Function1) argument;
                // The manager is opened before the operation runs, and key is passed on as the
                // error message for runOperation.
                manager.ensureOpen();
                return manager.runOperation(errorMessage, operation);

            default:

                SafeSharedPreferences preferences = (SafeSharedPreferences) target;
                Set defValues = (Set) argument;
                Set set = preferences.delegate.getStringSet(key, defValues);

                LinkedHashSet decryptedValuesSet = new LinkedHashSet();
                FeatureFlags.getInstance();
                ToggleState isEncryptionEnabled = FeatureFlags.getEncryptionState();

                // Only the ENABLED state transforms entries; any other state returns the stored
                // set as read, which may be null.
                if (isEncryptionEnabled == ToggleState.ENABLED) {

                    // A null stored set yields an empty set rather than null. An entry that
                    // Encryptor.transform maps to null is kept as stored, so the result can mix
                    // transformed and raw values in source order.
                    if (set != null) {
                        for (Object item : set) {
                            String decryptedValue = Encryptor.transform(1, (String) item);
                            if (decryptedValue != null) {
                                decryptedValuesSet.add(decryptedValue);
                                continue;
                            }
                            decryptedValuesSet.add(item);
                        }
                    }

                    return decryptedValuesSet;
                }

                return set;
        }
    }
}
