package app.pin

interface PinCipher {
    fun encrypt(pin: String): ByteArray
    /**
     * The serializer uses the suspending variants.
     */
    suspend fun encryptAsync(pin: String): ByteArray
    suspend fun decryptAsync(bytes: ByteArray): String
}
