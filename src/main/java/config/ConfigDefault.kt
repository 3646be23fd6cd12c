/*
 * Pairs a fallback value with the runtime class it serves.
 */
package config

interface ConfigDefault<T> {
    val defaultValue: T
    val type: Class<T>
}
