/*
 * Declares the authentication contract: sign in by identifier with a chosen AuthMethod, receive
 * the result, reset the password or log out.
 */
package app.session3

import app.auth.model.IdentityAuthenticated as Identity

interface Authenticator {

    suspend fun resetPassword()

    suspend fun logout()

    fun onAuthResult(identity: Identity?)

    suspend fun authenticate(identifier: String, method: AuthMethod)

    enum class AuthMethod {
        EmailAndPassword,
        WebAuthn
    }
}
