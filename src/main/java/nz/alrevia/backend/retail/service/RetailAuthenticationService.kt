/*
 * Retrofit interface that binds each AuthService operation to an identity API endpoint; the paths
 * are relative, so they resolve against the base URL of whichever Retrofit instance creates it.
 * Every method is a suspend call, so it must run inside a coroutine and returns the decoded body.
 */
package nz.alrevia.backend.retail.service

import androidx.annotation.Keep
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
import app.auth.service.AuthService
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds this interface through a reflection proxy, so Keep stops shrinking from removing
 * or renaming it.
 */
@Keep
interface RetailAuthenticationService : AuthService {
    /**
     * Retrofit leaves out a null Query value, so a null activeUserId sends the check without
     * acting_as_id.
     */
    @GET("identity/check")
    override suspend fun checkIdentity(@Query("acting_as_id") activeUserId: String?): IdentityResponse

    /**
     * Login, reauthenticate and WebAuthn login all answer with IdentityResponse, so callers
     * can treat them the same way.
     */
    @POST("identity/login")
    override suspend fun login(@Body loginRequestBody: IdentityLogin): IdentityResponse

    @POST("identity/reauthenticate")
    override suspend fun reauthenticate(@Body reauthenticateRequest: IdentityReauthenticate): IdentityResponse

    /**
     * With no return type, success means only a 2xx status and the response body is not read.
     */
    @POST("identity/forgot-password")
    override suspend fun forgotPassword(@Body forgotPasswordRequest: ForgotPassword)

    /**
     * First step of device registration; the challenge fetched here is signed on the device and
     * then posted through registerDevice.
     */
    @GET("identity/webauthn/request-register")
    override suspend fun generateWebAuthNRegistration(): WebAuthnRegister

    @POST("identity/webauthn/register")
    override suspend fun registerDevice(@Body clientAuthData: WebAuthNRegistration): WebAuthnRegisterResponse

    /**
     * Removes a credential created through the registerDevice flow.
     */
    @POST("identity/webauthn/deregister")
    override suspend fun deregisterDevice(@Body clientAuthData: DeregisterCredential): WebAuthnDeregisterResponse

    /**
     * WebAuthn login pairs with webAuthNLogin: request the challenge first, then submit the signed
     * WebAuthNLoginResponse.
     */
    @GET("identity/webauthn/request-login")
    override suspend fun requestWebAuthNLogin(): WebAuthnLogin

    @POST("identity/webauthn/login")
    override suspend fun webAuthNLogin(@Body loginSubmission: WebAuthNLoginResponse): IdentityResponse

    /**
     * A POST with no body; the server issues the token from the current session alone.
     */
    @POST("identity/mobile-widget-setup-tokens")
    override suspend fun setupReadOnlyToken(): ReadOnlyToken
}
