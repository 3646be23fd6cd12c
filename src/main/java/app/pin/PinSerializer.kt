/*
 * Lets DataStore keep a String encrypted on disk: each write encrypts it through the cipher, each
 * read decrypts the file's full contents, and a missing file gives the empty default.
 */
package app.pin

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

class PinSerializer(private val cipher: PinCipher) : Serializer<String> {

    override val defaultValue: String = ""

    override suspend fun readFrom(input: InputStream): String {
        val bytes = input.use { it.readBytes() }
        return cipher.decryptAsync(bytes)
    }

    override suspend fun writeTo(t: String, output: OutputStream) {
        val bytes = cipher.encryptAsync(t)
        output.use { it.write(bytes) }
    }
}
