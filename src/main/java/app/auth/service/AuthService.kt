package app.auth.service

import app.auth.model.IdentityResponse
import app.auth.model.WebAuthnDeregisterResponse
import app.auth.model.WebAuthnRegisterResponse
import app.session.auth.DeregisterCredential
import app.session.auth.ReadOnlyToken
import app.session.auth.WebAuthNLoginResponse
import app.session.auth.WebAuthNRegistration
import app.session.auth.WebAuthnLogin
import app.session.auth.WebAuthnRegister
import app.session.request.ForgotPassword
import app.session.request.IdentityLogin
import app.session.request.IdentityReauthenticate

/**
 * Authentication API.
 */
interface AuthService {

    /** Login with the given request. */
    suspend fun login(request: IdentityLogin): IdentityResponse

    /** Looks up an existing identity. */
    suspend fun checkIdentity(identity: String?): IdentityResponse

    /** Re-authentication of the current user. */
    suspend fun reauthenticate(request: IdentityReauthenticate): IdentityResponse

    /** Start password reset. */
    suspend fun forgotPassword(request: ForgotPassword)

    /** Register this device. */
    suspend fun registerDevice(request: WebAuthNRegistration): WebAuthnRegisterResponse

    /** Deregister this device. */
    suspend fun deregisterDevice(request: DeregisterCredential): WebAuthnDeregisterResponse

    /** Set up a read-only token. */
    suspend fun setupReadOnlyToken(): ReadOnlyToken

    /** Get WebAuthn login options. */
    suspend fun requestWebAuthNLogin(): WebAuthnLogin

    /** Submit a WebAuthn login credential. */
    suspend fun webAuthNLogin(credential: WebAuthNLoginResponse): IdentityResponse

    /** Get WebAuthn registration options. */
    suspend fun generateWebAuthNRegistration(): WebAuthnRegister
}
