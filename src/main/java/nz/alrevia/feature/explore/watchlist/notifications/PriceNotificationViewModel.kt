/*
 * Holds the state of the watchlist price notification screen and starts loading the notifications
 * as soon as the view model is created. The state begins with the device's push setting and an
 * idle request state. The services are internal rather than private, so other code in this module
 * can use them.
 */
package nz.alrevia.feature.explore.watchlist.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.analytics.Analytics
import notifications.NotificationManager
import app.session3.AuthSessionService
import app.watchlist.pricealert.PriceNotificationState
import instruments.repository.InstrumentRepository
import app.network.api.PriceNotificationApi as InstrumentService
import app.arch.Idle
import app.watchlist.pricealert.fetchPriceNotificationsCoroutine
import kotlinx.coroutines.launch

class PriceNotificationViewModel internal constructor(
    internal val userRepository: AuthSessionService,
    internal val instrumentRepository: InstrumentRepository,
    internal val notificationRepository: InstrumentService,
    notificationManager: NotificationManager,
    internal val analytics: Analytics,
) : ViewModel() {

    /**
     * notificationsEnabled is read from the notification manager once, when the view model is
     * constructed.
     */
    internal val state = DefaultStore(
        PriceNotificationState(
            notificationsEnabled = notificationManager.isPushEnabled(),
            requiredState = Idle,
        )
    )

    /**
     * Runs in viewModelScope, so the fetch is cancelled when the view model is cleared.
     */
    init {
        // The customer's jurisdiction, which picks the help article of their region.
        viewModelScope.launch { fetchPriceNotificationsCoroutine() }
    }
}
