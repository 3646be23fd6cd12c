/*
 * Deletes the loaded fund's price alert for the current user, then sends a deletion event. Its
 * outcome goes to priceNotificationDeleteResponse, apart from the create outcome.
 */
package app.watchlist.pricealert

import app.analytics.PriceAlertDeletedEvent
import app.retail.model.PriceNotificationDeleteRequest
import nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel

internal suspend fun PriceNotificationViewModel.deletePriceNotificationCoroutine() {
    val userId = userRepository.getUserId()
    val required = state.value.requiredState.value

    // Without loaded required state nothing happens.
    if (required != null) {
        executeFlow(
            encode = {
                val fundId = required.notificationFundId
                notificationRepository.deletePriceNotification(
                    PriceNotificationDeleteRequest(
                        actingAsId = userId!!,
                        fundId = fundId,
                    )
                )
                analytics.send(PriceAlertDeletedEvent(fundId))
            },
            onStart = { copy(priceNotificationDeleteResponse = it) }
        )
    }
}
