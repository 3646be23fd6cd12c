/*
 * Holds a query argument value and builds the string array used as SQL arguments, encrypting
 * values that are not marked plain while the feature flag is enabled.
 */
package app.db;

import app.core2.FeatureFlags;
import app.core2.ToggleState;

import encryption.EncryptionManager;

import java.util.List;

public final class QueryArgument {
    public final String name;
    public final boolean plain;
    public final boolean encryptionEnabled;

    public QueryArgument(String content, boolean plain) {
        this.name = content;
        this.plain = plain;

        // Read once, so a later flag change does not affect arguments already built.
        this.encryptionEnabled = FeatureFlags.getInstance().getState() == ToggleState.ENABLED;
    }

    /**
     * A null list gives an empty array, and a null element leaves its slot null; for example,
     * [plain "a", null] gives ["a", null].
     */
    public static String[] toNameArray(List<QueryArgument> arguments) {
        if (arguments == null) return new String[0];
        String[] array = new String[arguments.size()];
        for (int i = 0; i < arguments.size(); i++) {
            if (arguments.get(i) != null) {
                array[i] = arguments.get(i).plain || !arguments.get(i).encryptionEnabled ? arguments.get(i).name :
                        EncryptionManager.encrypt(2, arguments.get(i).name);
            }
        }
        return array;
    }
}
