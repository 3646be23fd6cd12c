/*
 * A config source whose entries can be written as strings or cleared.
 */
package config

interface OverrideConfigSource : ConfigSource {
    fun put(key: String, value: String)
    fun clear()
}
