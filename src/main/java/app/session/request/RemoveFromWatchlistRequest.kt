/*
 * Serializable request removing one fund from a watchlist, with ids sent as acting_as_id and
 * fund_id.
 */
package app.session.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.request.RemoveFromWatchlistRequest")
data class RemoveFromWatchlistRequest(
    @SerialName("acting_as_id") val actingAsId: String,
    @SerialName("fund_id") val fundId: String,
)
