/*
 * Pairs an item's string key with a StateFlow carrying its current value.
 */
package config

import kotlinx.coroutines.flow.StateFlow

interface ConfigKeyed<T> {
    val valueFlow: StateFlow<T>
    val key: String
}
