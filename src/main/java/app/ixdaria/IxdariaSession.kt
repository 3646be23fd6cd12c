package app.ixdaria

import identity.Identity
import session.okhttp.TokenSession
import app.session3.AuthSessionService

internal class IxdariaSession(
    private val token: String,
    private val client: AuthSessionService,
) : TokenSession(Identity::ixdariaToken) {

    /**
     * Returns the same client given at construction. The token is also kept exactly as passed.
     */
    override fun sessionService(): AuthSessionService = client

    fun getToken(): String = token

}
