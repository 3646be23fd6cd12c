package config

import kotlinx.coroutines.flow.Flow

/**
 * Provides configuration values.
 */
interface ConfigSource {
    /**
     * Each emission is a full string-to-string map, not a single changed entry.
     */
    val metadata: Flow<Map<String, String>>
}
