/*
 * Entry points for the price alert screen. Each one launches its work in the view model's scope,
 * so the work is cancelled when the view model is cleared.
 */
package app.watchlist.pricealert

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel

/**
 * Loads the instrument of [fundId] and the user's notification for it, in the view model's scope.
 */
internal fun PriceNotificationViewModel.setFundId(fundId: String) {
    // A supervisor scope keeps a failed fetch in its await, where it becomes the state's Fail.
    viewModelScope.launch { supervisorScope { SetFundIdCoroutine(this@setFundId, fundId)(this) } }
}

/**
 * Creates (or updates) the notification at the entered threshold, in the view model's scope.
 */
internal fun PriceNotificationViewModel.createPriceNotification() {
    // Each call launches a separate coroutine; nothing here stops a second create from starting
    // while the first one runs.
    viewModelScope.launch { createPriceNotificationCoroutine() }
}

/**
 * Deletes the fund's notification, in the view model's scope.
 */
internal fun PriceNotificationViewModel.deletePriceNotification() {
    // Launched without the supervisor scope that the fund load uses, so the delete coroutine's own
    // handling decides what a failure does.
    viewModelScope.launch { deletePriceNotificationCoroutine() }
}
