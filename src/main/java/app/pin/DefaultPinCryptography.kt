/*
 * Encrypts and decrypts PINs with a Tink AES-256-GCM primitive and hashes them with SHA-512. The
 * primitive is built once in the background at construction, from a keyset kept in shared
 * preferences and wrapped by an Android Keystore master key. encrypt and decrypt await that build
 * on the given dispatcher. They bind every ciphertext to the master key alias as associated data,
 * so both calls must use the same alias.
 */
package app.pin

import android.content.Context
import androidx.security.crypto.MasterKeys
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import logcat.logcat
import logging.LogLevel
import logcat.asLog as asLogString
import logging.toLogPriority
import java.security.MessageDigest

class DefaultPinCryptography(
    context: Context,
    scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) : PinCipher {
    // Alias of the Android Keystore master key; also used as associated data for the AEAD.
    private val keyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    /**
     * Starts building as soon as the object is constructed; if every attempt fails, the last error
     * is rethrown from each await in encrypt and decrypt.
     */
    private val aead: Deferred<Aead> = scope.async(context = dispatcher) {
        // Registers the AEAD key types before the keyset is built, so the AES256_GCM template and
        // the primitive can be resolved.
        AeadConfig.register()
        flow {
            val keysetHandle = AndroidKeysetManager.Builder()
                .withSharedPref(
                    context,
                    PIN_KEYSET_NAME,
                    null,
                )
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri("android-keystore://$keyAlias")
                .build()
                .keysetHandle

            emit(
                keysetHandle.getPrimitive(
                    Aead::class.java,
                ),
            )
        }.retryWhen { cause, attempt ->
            if (attempt < PRIMITIVE_RETRIES) {
                logcat("PinCryptography", LogLevel.WARN.toLogPriority()) {
                    "Failed on attempt ${attempt + 1}. Error: ${cause.asLogString()}"
                }

                delay(ONE_HUNDRED_MILLIS)

                true
            } else {
                false
            }
        }.first()
    }

    override fun hash(pin: String): ByteArray {
        // Returns a 64-byte digest of the PIN's UTF-8 bytes; a new MessageDigest per call keeps
        // its state from being shared across threads.
        val messageDigest = MessageDigest.getInstance("SHA-512")
        return messageDigest.digest(pin.toByteArray())
    }

    override suspend fun encrypt(pin: String): ByteArray {
        return withContext(context = dispatcher) {
            return@withContext aead
                .await()
                .encrypt(
                    pin.toByteArray(),
                    keyAlias.toByteArray(),
                )
        }
    }

    override suspend fun decrypt(
        ciphertext: ByteArray,
    ): String {
        return withContext(context = dispatcher) {
            // Decryption throws if the ciphertext was altered or was sealed under different
            // associated data.
            val primitive = aead.await()

            String(
                primitive.decrypt(
                    ciphertext,
                    keyAlias.toByteArray(),
                ),
            )
        }
    }

    override suspend fun encryptAsync(pin: String): ByteArray = encrypt(pin)

    override suspend fun decryptAsync(bytes: ByteArray): String = decrypt(bytes)

    private companion object {
        private const val PIN_KEYSET_NAME: String = "__alrevia_pin_keyset__"

        private const val PRIMITIVE_RETRIES = 2L

        private const val ONE_HUNDRED_MILLIS = 100L
    }
}
