package app.pin

interface PinCipher {
    fun hash(pin: String): ByteArray

    suspend fun encrypt(pin: String): ByteArray

    suspend fun decrypt(
        ciphertext: ByteArray,
    ): String
}
