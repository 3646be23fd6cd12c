package app.auth.service

import app.session.auth.DeregisterDeviceRequest
import app.session.auth.MobileWidgetTokenResponse
import app.session.auth.RegisterDeviceRequest
import app.session.auth.WebAuthnLogin
import app.session.auth.WebAuthnLoginOptions
import app.session.auth.WebAuthnRegister
import request.ForgotPasswordRequest
import request.LoginRequest
import request.ReauthRequest
import response.AuthResponse
import response.DeregisterDeviceResponse
import response.RegisterDeviceResponse

/**
 * Authentication API.
 */
interface AuthService {

    /** Login with the given request. */
    suspend fun login(request: LoginRequest): AuthResponse

    /** Looks up an existing identity. */
    suspend fun checkIdentity(identity: String): AuthResponse

    /** Re-authentication of the current user. */
    suspend fun reauthenticate(request: ReauthRequest): AuthResponse

    /** Start password reset. */
    suspend fun forgotPassword(request: ForgotPasswordRequest)

    /** Register this device. */
    suspend fun registerDevice(request: RegisterDeviceRequest): RegisterDeviceResponse

    /** Deregister this device. */
    suspend fun deregisterDevice(request: DeregisterDeviceRequest): DeregisterDeviceResponse

    /** Set up a read-only token. */
    suspend fun setupReadOnlyToken(): MobileWidgetTokenResponse

    /** Get WebAuthn login options. */
    suspend fun requestWebAuthNLogin(): WebAuthnLoginOptions

    /** Submit a WebAuthn login credential. */
    suspend fun webAuthNLogin(credential: WebAuthnLogin): AuthResponse

    /** Get WebAuthn registration options. */
    suspend fun generateWebAuthNRegistration(): WebAuthnRegister
}
