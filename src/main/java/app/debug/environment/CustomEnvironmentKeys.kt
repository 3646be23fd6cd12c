/*
 * Defines the string-set preferences key holding custom environment names.
 */
package app.debug.environment

import androidx.datastore.preferences.core.stringSetPreferencesKey

internal object CustomEnvironmentKeys {
    val environmentsKey = stringSetPreferencesKey("custom_environments")
}
