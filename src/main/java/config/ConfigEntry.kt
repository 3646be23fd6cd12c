package config

import kotlinx.coroutines.flow.StateFlow

/**
 * A keyed configuration value whose current value is observed through [flow].
 */
interface ConfigEntry<T> {
    val key: String
    val flow: StateFlow<T>
}
