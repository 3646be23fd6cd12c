/*
 * Serializable value whose toString always returns the fixed text "true, true, true".
 */
package app.settings;

import java.io.Serializable;

public final class SettingsFlags implements Serializable {
    @Override
    public final String toString() {
        return "true, true, true";
    }
}
