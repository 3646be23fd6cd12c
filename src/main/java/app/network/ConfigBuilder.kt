package app.network

import kotlinx.serialization.json.JsonBuilder

/**
 * Holds a callback that applies settings to a JsonBuilder.
 */
class ConfigBuilder(
    val build: (JsonBuilder) -> Unit
)
