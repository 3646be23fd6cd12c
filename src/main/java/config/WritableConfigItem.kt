/*
 * A config entry whose value can be assigned through set.
 */
package config

interface WritableConfigItem<T> : ConfigEntry<T> {
    fun set(value: T)
}
