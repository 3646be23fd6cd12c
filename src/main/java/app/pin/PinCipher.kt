/*
 * Declares PIN hashing plus suspending encryption and decryption, with Async variants that the
 * serializer calls.
 */
package app.pin

interface PinCipher {
    fun hash(pin: String): ByteArray

    suspend fun encrypt(pin: String): ByteArray

    suspend fun decrypt(
        ciphertext: ByteArray,
    ): String

    /**
     * The serializer uses the suspending variants.
     */
    suspend fun encryptAsync(pin: String): ByteArray
    suspend fun decryptAsync(bytes: ByteArray): String
}
