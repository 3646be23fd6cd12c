package nz.alrevia.feature.explore.watchlist.notifications

import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import app.analytics.Analytics
import notifications.NotificationManager
import app.session3.AuthSessionService
import app.watchlist.pricealert.PriceNotificationState
import instruments.repository.InstrumentRepository
import services.InstrumentService
import app.arch.Idle

class PriceNotificationViewModel(
    private val userRepository: AuthSessionService,
    private val instrumentRepository: InstrumentRepository,
    private val notificationRepository: InstrumentService,
    notificationManager: NotificationManager,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Notification permission is read once, when the view model is built; a change made later in
     * system settings is not reflected until it is recreated. Everything that loads starts Idle.
     */
    val state = DefaultStore(
        PriceNotificationState(
            notificationsEnabled = notificationManager.areNotificationsEnabled(),
            showModal = Idle,
            modalHeaderTitle = "",
            alerts = Idle,
            adding = Idle,
            editing = Idle,
        )
    )

}
