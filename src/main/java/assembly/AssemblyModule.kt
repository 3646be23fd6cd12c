/*
 * Provides the shared Json configuration and the Retrofit converter factory built on it.
 */
package assembly

import app.network.JsonConfigure
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import network.serializers.DateSerializer
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import serialization.SerializationConverterFactory
import serialization.SerializationFormat

/** The JSON format of the backend's requests and responses. */
class AssemblyModule {
    /**
     * Registers DateSerializer as the contextual serializer for Date, then lets JsonConfigure
     * apply its settings inside the builder.
     */
    fun provideJson(): Json = Json { JsonConfigure(SerializersModule { contextual(Date::class, DateSerializer) })(this) }

    /**
     * Bodies are encoded and decoded with the given Json and labelled with the application/json
     * media type.
     */
    fun provideConverterFactory(json: Json): Converter.Factory =
        SerializationConverterFactory("application/json".toMediaType(), SerializationFormat.JsonSerializationFormat(json))
}
