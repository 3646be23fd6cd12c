/*
 * Keeps the state's jurisdiction outcome in step with the observed identity, mapped through
 * ExtractCode.
 */
package app.watchlist.pricealert

import app.session3.observeIdentity
import outcome.map
import nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel

internal suspend fun PriceNotificationViewModel.fetchPriceNotificationsCoroutine() {

    execute(userRepository.observeIdentity()) { identity ->
        copy(
            jurisdiction = identity.map(ExtractCode)
        )
    }
}
