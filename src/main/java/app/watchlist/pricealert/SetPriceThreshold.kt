/*
 * Stores new threshold text and resets the create outcome to Idle, so its earlier error stops
 * showing.
 */
package app.watchlist.pricealert

import app.arch.Idle

internal class SetPriceThreshold(val threshold: String) :
    (PriceNotificationState) -> PriceNotificationState {
    override fun invoke(state: PriceNotificationState): PriceNotificationState =
        state.copy(priceThreshold = threshold, priceNotificationResponse = Idle)
}
