/*
 * Immutable screen state whose derived fields are fixed at construction from settings and
 * updateResult. reauthenticationRequired is null when the last save did not fail, true for a 403
 * failure and false for any other failure.
 */
package app.notifications

import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome

/**
 * The notification settings screen: the loaded categories, whether the system lets the app post
 * notifications, and the outcome of the last save.
 */
data class NotificationSettingsState(
    val settings: Outcome<List<NotificationCategory>> = Idle,
    val notificationsEnabled: Boolean = false,
    val updateResult: Outcome<Unit> = Idle,
    val pendingUpdate: PendingNotificationUpdate? = null,
) {
    /**
     * Idle and finished outcomes both count as not loading.
     */
    val settingsLoading: Boolean = settings is Loading
    /** The error of the last failed save, null when the last save did not fail. */
    val updateError: Throwable? = (updateResult as? Fail)?.error
    /** True when the last save failed because the user must authenticate again. */
    val reauthenticationRequired: Boolean? = (updateResult as? Fail)?.isRetryable()
}
