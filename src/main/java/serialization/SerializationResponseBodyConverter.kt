/*
 * Adapts Retrofit's response conversion by passing each response body and the stored deserializer
 * to the format's deserialize.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class SerializationResponseBodyConverter<T>(
    private val deserializer: DeserializationStrategy<T>,
    private val format: SerializationFormat,
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        return format.deserialize(deserializer, value)
    }
}
