/*
 * A DataStore serializer that stores the chosen payment method as UTF-8 JSON and maps every
 * unreadable state to null. Writing null leaves the output empty, which the reader turns back into
 * null.
 */
package app.topup.payment

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/** Keeps the last chosen payment method as JSON; an empty or unreadable file reads as none. */
object PersistedPaymentMethodSerializer : Serializer<PersistedPaymentMethod?> {
    override val defaultValue: PersistedPaymentMethod? = null

    override suspend fun readFrom(input: InputStream): PersistedPaymentMethod? {
        val text = input.readBytes().decodeToString()
        if (text.isBlank()) return null
        return try {
            Json.decodeFromString(PersistedPaymentMethod.serializer(), text)
        } catch (e: SerializationException) {
            // JSON that does not match the class is dropped as null rather than failing the
            // DataStore read.
            null
        }
    }

    override suspend fun writeTo(t: PersistedPaymentMethod?, output: OutputStream) {
        if (t != null) output.write(Json.encodeToString(PersistedPaymentMethod.serializer(), t).encodeToByteArray())
    }
}
