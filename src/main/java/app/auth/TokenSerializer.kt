/*
 * Stores a single nullable ReadOnlyToken as JSON text for a DataStore, with null as the value when
 * nothing has been written.
 */
package app.auth

import androidx.datastore.core.Serializer
import app.session.auth.ReadOnlyToken
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class TokenSerializer : Serializer<ReadOnlyToken?> {

    override val defaultValue: ReadOnlyToken? = null

    override suspend fun readFrom(input: InputStream): ReadOnlyToken? = try {
        Json.decodeFromString(
            deserializer = ReadOnlyToken.serializer().nullable,
            string = input.use { it.readBytes() }.decodeToString()
        )
    } catch (e: IllegalArgumentException) {
        null
    }

    override suspend fun writeTo(t: ReadOnlyToken?, output: OutputStream) {
        output.use {
            it.write(
                Json.encodeToString(
                    serializer = ReadOnlyToken.serializer().nullable,
                    value = t
                ).toByteArray()
            )
        }
    }
}
