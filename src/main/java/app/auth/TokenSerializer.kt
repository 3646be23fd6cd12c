package app.auth

import androidx.datastore.core.Serializer
import app.session.auth.MobileWidgetTokenResponse
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class TokenSerializer : Serializer<MobileWidgetTokenResponse?> {

    override val defaultValue: MobileWidgetTokenResponse? = null

    override suspend fun readFrom(input: InputStream): MobileWidgetTokenResponse? = try {
        // Malformed JSON reads as no token rather than failing, because SerializationException
        // extends IllegalArgumentException.
        Json.decodeFromString(
            deserializer = MobileWidgetTokenResponse.serializer().nullable,
            string = input.use { it.readBytes() }.decodeToString()
        )
    } catch (e: IllegalArgumentException) {
        null
    }

    override suspend fun writeTo(t: MobileWidgetTokenResponse?, output: OutputStream) {
        // The nullable serializer writes a null token as the JSON literal null, and use closes the
        // stream afterwards.
        output.use {
            it.write(
                Json.encodeToString(
                    serializer = MobileWidgetTokenResponse.serializer().nullable,
                    value = t
                ).toByteArray()
            )
        }
    }
}
