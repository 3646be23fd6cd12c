/*
 * Extends Authenticator with session queries: setting a preferred name, fetching the identity,
 * reading the user id, and observing auth state and events.
 */
package app.session3

import app.auth.model.IdentityAuthenticated as Identity
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface AuthSessionService : Authenticator {

    suspend fun setPreferredName(preferredName: String)

    suspend fun fetchIdentity(): Result<Identity>

    suspend fun getUserId(): String?

    fun getAuthState(): StateFlow<Identity?>

    fun getAuthEvents(): SharedFlow<Boolean?>
}
