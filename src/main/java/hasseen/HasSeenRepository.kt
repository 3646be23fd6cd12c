/*
 * Sends a has-seen flag for the logged-in user's id and returns the identity record the API
 * answers with.
 */
package hasseen

import app.auth.model.IdentityAuthenticated
import app.network.api.HasSeenApi
import app.retail.model.HasSeenRequest
import app.session3.AuthSessionService

/**
 * Marks one-off screens (such as the ZenleZa info sheet) as seen for the account the user acts as.
 */
class HasSeenRepository(
    private val hasSeenApi: HasSeenApi,
    private val authSession: AuthSessionService,
) {
    /**
     * Sets [flag] on the identity record and returns the updated identity; any other response
     * (the session has ended) is thrown as an error.
     */
    suspend fun setHasSeen(flag: String): IdentityAuthenticated {
        // With no user id, this throws IllegalStateException before any network call is made.
        val actingAsId = checkNotNull(authSession.getUserId()) { "No user is logged in" }
        val response = hasSeenApi.markHasSeenFlag(HasSeenRequest(actingAsId, flag))
        // The as? cast gives null for any other kind of response, and the elvis then throws with
        // that response included in the message.
        return response as? IdentityAuthenticated
            ?: throw IllegalStateException("Unexpected response to mark-has-seen-flag: $response")
    }
}
