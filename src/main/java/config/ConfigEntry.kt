/*
 * Lets an entry expose one StateFlow and meet the keyed interface's valueFlow through a default
 * getter, so implementers define only flow.
 */
package config

import kotlinx.coroutines.flow.StateFlow

/**
 * A keyed configuration value whose current value is observed through [flow]; as a [ConfigKeyed]
 * its [valueFlow] is that same flow.
 */
interface ConfigEntry<T> : ConfigKeyed<T> {
    override val key: String
    val flow: StateFlow<T>

    override val valueFlow: StateFlow<T>
        get() = flow
}
