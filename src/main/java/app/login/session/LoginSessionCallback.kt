/*
 * Clears the PIN repository and then the credential keystore on logout, and when authentication
 * uses email and password. Other auth methods, auth results and password resets do nothing.
 */
package app.login.session

import app.auth.model.IdentityAuthenticated as Identity
import app.pin.PinRepository
import app.session.auth.CredentialKeystore
import app.session3.Authenticator

internal class LoginSessionCallback(
    private val sessionStore: PinRepository,
    private val loginFlow: CredentialKeystore
) : Authenticator {

    override fun onAuthResult(identity: Identity?) = Unit

    override suspend fun authenticate(identifier: String, authMethod: Authenticator.AuthMethod) {
        if (authMethod == Authenticator.AuthMethod.EmailAndPassword) {
            sessionStore.clear()
            loginFlow.clearAll()
        }
    }

    override suspend fun resetPassword() = Unit

    override suspend fun logout() {
        sessionStore.clear()
        loginFlow.clearAll()
    }
}
