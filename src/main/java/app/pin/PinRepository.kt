/*
 * Contract for storing and checking a PIN, observing incorrect attempts as a flow, and validating
 * new PINs.
 */
package app.pin

import kotlinx.coroutines.flow.Flow

interface PinRepository {
    fun getIncorrectAttempts(): Flow<Int>
    suspend fun setIncorrectAttempts(attempts: Int)
    suspend fun checkPinMatches(pin: String): Boolean

    suspend fun clear()
    suspend fun savePin(pin: String)

    fun isPinValid(pin: String): Boolean
}
