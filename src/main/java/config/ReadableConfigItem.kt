/*
 * A config entry that exposes the runtime class of its value.
 */
package config

interface ReadableConfigItem<T> : ConfigEntry<T> {
    val type: Class<T>
}
