package nz.alrevia.backend.retail.service

import androidx.annotation.Keep
import app.session.auth.DeviceRegistrationResult
import app.session.auth.LoginSubmission
import app.session.auth.MobileWidgetTokenResponse
import app.session.auth.RegisterDeviceRequest
import app.session.auth.WebAuthnLogin
import app.session.auth.WebAuthnRegister
import authrequest.ForgotPasswordRequest
import authrequest.LoginRequest
import authrequest.ReauthenticateRequest
import authresponse.DirectAccountTransferScreen
import authresponse.IdentityCheckResponse
import authresponse.RegisterDeviceResponse
import app.auth.service.AuthService
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Keep
interface RetailAuthenticationService : AuthService {
    /**
     * A null activeUserId makes Retrofit omit the acting_as_id query parameter entirely.
     */
    @GET("identity/check")
    override suspend fun checkIdentity(@Query("acting_as_id") activeUserId: String?): IdentityCheckResponse

    /**
     * Login, reauthenticate and WebAuthn login all answer with IdentityCheckResponse, so callers
     * can treat them the same way.
     */
    @POST("identity/login")
    override suspend fun login(@Body loginRequestBody: LoginRequest): IdentityCheckResponse

    @POST("identity/reauthenticate")
    override suspend fun reauthenticate(@Body reauthenticateRequest: ReauthenticateRequest): IdentityCheckResponse

    @POST("identity/forgot-password")
    override suspend fun forgotPassword(@Body forgotPasswordRequest: ForgotPasswordRequest)

    /**
     * WebAuthn registration is two steps: fetch the challenge here, then post the client's answer
     * to registerDevice.
     */
    @GET("identity/webauthn/request-register")
    override suspend fun generateWebAuthNRegistration(): WebAuthnRegister

    @POST("identity/webauthn/register")
    override suspend fun registerDevice(@Body clientAuthData: RegisterDeviceRequest): RegisterDeviceResponse

    @POST("identity/webauthn/deregister")
    override suspend fun deregisterDevice(@Body clientAuthData: DeviceRegistrationResult): DirectAccountTransferScreen

    /**
     * WebAuthn login pairs with webAuthNLogin: request the challenge first, then submit the signed
     * LoginSubmission.
     */
    @GET("identity/webauthn/request-login")
    override suspend fun requestWebAuthNLogin(): WebAuthnLogin

    @POST("identity/webauthn/login")
    override suspend fun webAuthNLogin(@Body loginSubmission: LoginSubmission): IdentityCheckResponse

    @POST("identity/mobile-widget-setup-tokens")
    override suspend fun setupReadOnlyToken(): MobileWidgetTokenResponse
}
