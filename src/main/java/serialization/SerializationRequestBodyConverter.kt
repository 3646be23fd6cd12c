/*
 * Adapts Retrofit's request conversion by handing each value, with the stored content type and
 * serializer, to the format's serialize.
 */
package serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class SerializationRequestBodyConverter<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val format: SerializationFormat,
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        return format.serialize(contentType, saver, value)
    }
}
