/*
 * Plugs kotlinx.serialization into Retrofit. For each request or response type, it looks up a
 * serializer in the format's serializersModule and wraps it, together with the format, in a
 * request or response body converter.
 */
package serialization

import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class SerializationConverterFactory(
    private val contentType: MediaType,
    private val json: SerializationFormat,
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        // serializer(type) throws when no serializer exists for the type instead of returning
        // null, so this factory never declines a type; annotations are not consulted.
        val module = json.getJson().serializersModule

        return SerializationRequestBodyConverter(
            contentType = contentType,
            saver = module.serializer(type),
            format = json,
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // Uses the same lookup as for requests; only the request side carries a content type.
        val module = json.getJson().serializersModule

        return SerializationResponseBodyConverter(
            deserializer = module.serializer(type),
            format = json,
        )
    }
}
