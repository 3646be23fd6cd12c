/*
 * Abstracts how values become request bodies and how response bodies become values, with one
 * implementation built on a kotlinx StringFormat. The converter factory reads the format through
 * getJson, and the converters call serialize and deserialize.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

public abstract class SerializationFormat {
    class JsonSerializationFormat(private val json: StringFormat) : SerializationFormat() {
        override fun <T> serialize(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody {
            val requestString = json.encodeToString(saver, value)
            // Keeps the given content type if it already names a charset; otherwise it appends ";
            // charset=utf-8", so application/json becomes application/json; charset=utf-8. If that
            // string fails to parse, mediaType is null.
            val mediaType = contentType.charset()
                ?.let { contentType }
                ?: "$contentType; charset=utf-8".toMediaTypeOrNull()

            // Encodes with the charset the media type names, falling back to UTF-8 when it names
            // none or is null.
            val charset = mediaType?.charset() ?: Charsets.UTF_8
            val bytes = requestString.toByteArray(charset)
            val bytesCount = bytes.size

            return bytes.toRequestBody(mediaType, 0, bytesCount)
        }

        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T {
            // string() reads the whole body into memory and closes it afterwards, so the body
            // cannot be read again.
            val responseString = body.string()

            return json.decodeFromString(loader, responseString)
        }

        override fun getJson(): StringFormat {
            return json
        }
    }

    internal abstract fun getJson(): StringFormat

    internal abstract fun <T> serialize(
        contentType: MediaType,
        saver: SerializationStrategy<T>,
        value: T
    ): RequestBody

    internal abstract fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T
}
