/*
 * Posts a HasSeenRequest to mark a has-seen flag and returns the IdentityResponse the server sends
 * back.
 */
package app.network.api

import app.auth.model.IdentityResponse
import app.retail.model.HasSeenRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface HasSeenApi {
    @POST("identity/identity/mark-has-seen-flag")
    suspend fun markHasSeenFlag(@Body request: HasSeenRequest): IdentityResponse
}
