package config

import streams.ValueStream

/**
 * The registry rejects registration when another item already holds the same key.
 */
interface ConfigKeyed<T> {
    val valueFlow: ValueStream<T>
    val key: String
}
