package app.pin

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class DefaultPinRepository(
    private val pinStore: DataStore<String>,
    private val pinCipher: PinCipher,
    private val preferencesStore: DataStore<Preferences>
) : PinRepository {

    internal val incorrectAttemptsKey = intPreferencesKey("incorrect_attempts")

    override fun getIncorrectAttempts(): Flow<Int> {
        return AttemptsFlow(preferencesStore.data, this)
    }

    override suspend fun setIncorrectAttempts(attempts: Int) {
        preferencesStore.edit { it[incorrectAttemptsKey] = attempts }
    }

    override suspend fun checkPinMatches(pin: String): Boolean {
        // The hash is the same for the same PIN (the cipher's AES-GCM encryption is not: a fresh
        // nonce each call), and savePin stores it through this same lossless conversion.
        val pinHash = pinCipher.hash(pin).toString(Charsets.ISO_8859_1)
        return pinHash == pinStore.data.first()
    }

    override suspend fun clear() {
        // Resets the PIN to the serializer's empty default and wipes every preference, including
        // the attempt count.
        pinStore.updateData { "" }
        preferencesStore.edit { it.clear() }
    }

    override suspend fun savePin(pin: String) {
        // The PIN's hash is stored as text (one character a byte), which checkPinMatches repeats;
        // the store's serializer encrypts it on disk.
        pinStore.updateData { pinCipher.hash(pin).toString(Charsets.ISO_8859_1) }
    }

    // Rejects PINs made of one repeated character or of consecutive ascending/descending characters.
    override fun isPinValid(pin: String): Boolean {
        // A PIN of one repeated character, such as "1111", is rejected.
        if (pin.toSet().size == 1) return false
        // "1234" and "4321" are rejected, but "1357" passes because its steps are 2.
        return !(pin.isAscendingSequence() || pin.reversed().isAscendingSequence())
    }

    /**
     * True only when every neighbouring pair of characters rises by exactly one code point.
     */
    private fun String.isAscendingSequence(): Boolean =
        windowed(size = 2) { it.last().code - it.first().code == 1 }
            .reduce { acc, isOneDifferent -> acc && isOneDifferent }
}
