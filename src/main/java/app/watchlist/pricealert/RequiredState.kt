/*
 * Bundles the loaded instrument, the user's existing price notification if there is one, and the
 * fund id.
 */
package app.watchlist.pricealert

import app.session.model.PriceNotification
import distill.model.Instrument

internal data class RequiredState(
    val instrument: Instrument,
    val existingPriceNotification: PriceNotification?,
    val notificationFundId: String
)
