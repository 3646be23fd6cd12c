package config

import streams.DataStream

/**
 * Provides configuration values.
 */
interface ConfigSource {
    /**
     * Each emission is a full string-to-string map, not a single changed entry.
     */
    val metadata: DataStream<Map<String, String>>
}
