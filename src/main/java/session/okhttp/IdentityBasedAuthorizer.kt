/*
 * Supplies tokens by reading an authenticated identity from an AuthSessionService and extracting a
 * string from it with the tokenSelector given at construction.
 */
package session.okhttp

import app.auth.model.IdentityAuthenticated as Identity
import app.session3.AuthSessionService
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

abstract class IdentityBasedAuthorizer(
    val tokenSelector: ((identity: Identity) -> String)
) : TokenSource {
    abstract val tokenStore: AuthSessionService

    /**
     * Suspends until getAuthState emits a non-null identity, then returns the token selected from
     * that first identity and stops collecting.
     */
    override suspend fun fetchFreshToken(): String =
        tokenStore.getAuthState().filterNotNull().let {
            TokenFlow(it, this).filterNotNull().first()
        }

    override suspend fun fetchToken(): String = getTokenSuspend()

    private suspend fun getTokenSuspend(): String {
        // A failed fetchIdentity result is rethrown here as its exception.
        return tokenStore.fetchIdentity().getOrThrow().let { tokenSelector(it) }
    }
}
