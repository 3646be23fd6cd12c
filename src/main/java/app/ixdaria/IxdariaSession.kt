/*
 * Keeps a token string and a session service, and exposes the service as the token store of a base
 * authorizer built with Identity::ixdariaToken.
 */
package app.ixdaria

import app.auth.model.IdentityAuthenticated as Identity
import session.okhttp.IdentityBasedAuthorizer
import app.session3.AuthSessionService

internal class IxdariaSession(
    private val token: String,
    private val client: AuthSessionService,
) : IdentityBasedAuthorizer(Identity::ixdariaToken) {

    override val tokenStore: AuthSessionService get() = client

    fun getToken(): String = token

}
