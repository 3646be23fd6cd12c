/*
 * Holds the single DataStore string key under which the environment's apiUrl is saved.
 */
package app.network.config

import androidx.datastore.preferences.core.stringPreferencesKey

internal object NetworkConfigKeys {
    val environmentKey = stringPreferencesKey("environment")
}
