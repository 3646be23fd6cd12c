/*
 * Keeps overrides in a private preferences file and mirrors them in a StateFlow that observers
 * read as metadata. Each write updates the file and then re-reads it into the flow.
 */
package config

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The values set by hand in the debug drawer's config screen, kept in shared preferences; they take
 * the place of the other sources' values for the same keys.
 */
class PreferencesOverrideConfigSource(context: Context) : OverrideConfigSource {
    private val preferences = context.getSharedPreferences("config_overrides", Context.MODE_PRIVATE)
    private val values = MutableStateFlow(read())

    override val metadata: StateFlow<Map<String, String>> = values

    override fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
        // apply updates the in-memory preferences at once and writes to disk later, so this
        // re-read already sees the new value.
        values.value = read()
    }

    override fun clear() {
        preferences.edit().clear().apply()
        values.value = emptyMap()
    }

    /**
     * Values that are not strings are dropped, so only string overrides reach the flow.
     */
    private fun read(): Map<String, String> =
        preferences.all.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap()
}
