/*
 * JsonBuilder callback that leaves null-valued properties out when encoding, accepts unknown keys
 * when decoding, and installs the given serializers module.
 */
package app.network

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.json.JsonBuilder

class JsonConfigure(private val settings: SerializersModule) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.explicitNulls = false
        builder.ignoreUnknownKeys = true
        builder.serializersModule = settings
    }
}
