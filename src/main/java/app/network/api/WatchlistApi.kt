/*
 * Posts a WatchlistRemoveRequest and returns Unit, so no response body is read.
 */
package app.network.api

import app.session.request.RemoveFromWatchlistRequest as WatchlistRemoveRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface WatchlistApi {
    @POST("identity/remove-instrument-from-watchlist")
    suspend fun removeFromWatchlist(@Body request: WatchlistRemoveRequest)
}
