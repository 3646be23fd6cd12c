/*
 * Declares two suspend Retrofit calls: one posts a ReadOnlyTokenRefreshRequest and gets a
 * ReadOnlyToken back, the other checks identity, sending acting_as_id only when it is not null.
 */
package app.network.api

import app.auth.model.IdentityResponse
import app.session.auth.ReadOnlyTokenRefreshRequest
import app.session.auth.ReadOnlyToken
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IdentityApi {
    @POST("identity/mobile-widget-refresh-token")
    suspend fun refreshWidgetToken(@Body request: ReadOnlyTokenRefreshRequest): ReadOnlyToken

    @GET("identity/check")
    suspend fun checkIdentity(@Query("acting_as_id") actingAsId: String? = null): IdentityResponse
}
