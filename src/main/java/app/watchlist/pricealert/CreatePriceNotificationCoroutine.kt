/*
 * Creates a price alert for the instrument in the loaded required state, then sends an analytics
 * event. The request carries the user id, fund id, typed threshold and market price without its
 * leading dollar sign. The same two strings, parsed to doubles, pick the event's direction. The
 * outcome of the flow is copied into priceNotificationResponse.
 */
package app.watchlist.pricealert

import app.analytics.PriceAlertCreatedEvent
import app.retail.model.PriceNotificationRequest as PriceNotificationCreateRequest
import nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel

internal suspend fun PriceNotificationViewModel.createPriceNotificationCoroutine() {
    // The id is read before the flow starts but asserted non-null only inside encode, so a null id
    // throws there.
    val userId = userRepository.getUserId()
    val required = state.value.requiredState.value

    // While required state is not loaded, nothing is sent and the call has no effect.
    if (required != null) {
        executeFlow(
            encode = {
                val instrument = required.instrument!!
                val sanitizedPrice = instrument.marketPrice.removePrefix("$")

                notificationRepository.createPriceNotification(
                    PriceNotificationCreateRequest(
                        actingAsId = userId!!,
                        fundId = required.notificationFundId,
                        priceThreshold = state.value.priceThreshold,
                        currentPrice = sanitizedPrice,
                    )
                )

                val threshold = state.value.priceThreshold.toDoubleOrNull() ?: 0.0
                val current = sanitizedPrice.toDoubleOrNull() ?: 0.0
                val direction = if (threshold > current) {
                    // With parsed values, e.g. threshold "12.50" over current "$10.00" gives
                    // Above; equal prices give Below. A value that does not parse counts as 0.0.
                    PriceAlertCreatedEvent.Direction.Above
                } else {
                    PriceAlertCreatedEvent.Direction.Below
                }
                analytics.send(
                    PriceAlertCreatedEvent(
                        fundId = required.notificationFundId,
                        thresholdCents = threshold,
                        direction = direction,
                        currentPriceCents = current,
                    )
                )
            },
            onStart = { copy(priceNotificationResponse = it) }
        )
    }
}
