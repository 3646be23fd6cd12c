/*
 * Implements the settings repository over the notification API. Reading maps each backend category
 * to the screen's NotificationCategory. Writing sends one UpdateNotificationPreference for the one
 * channel that was toggled. The account id is fetched from AuthSessionService on every call, and
 * the import aliases let the backend category type and the screen's NotificationCategory sit side
 * by side.
 */
package app.notifications

import app.network.api.PriceNotificationApi
import app.session.request.UpdateNotificationPreference
import app.session3.AuthSessionService
import network.model.NotificationChannel2 as NotificationChannel
import app.retail.model.NotificationCategory as CategoryPreferences

/**
 * Notification preferences of the account the user acts as, read and saved through the backend's
 * notification-preferences endpoints.
 */
internal class DefaultNotificationSettingsRepository(
    private val api: PriceNotificationApi,
    private val userRepository: AuthSessionService,
) : NotificationSettingsRepository {

    /**
     * The id goes to the API as returned; updateCategory instead wraps it in checkNotNull, which
     * throws IllegalStateException on null.
     */
    override suspend fun getCategories(): List<NotificationCategory> =
        api.getNotificationPreferences(userRepository.getUserId()).categories.map { it.toSettings() }

    /**
     * Sends the one channel that changed, subscribed as the category now holds it.
     */
    override suspend fun updateCategory(category: NotificationCategory, channel: NotificationChannel) {
        // The category must already hold the new value, since subscribed is read from it; for
        // example, to turn push on, pass a copy with push = true and channel Push.
        val subscribed = when (channel) {
            NotificationChannel.Push -> category.pushEnabled
            NotificationChannel.Email -> category.emailEnabled
        }
        // API failures propagate to the caller; nothing here catches or retries them.
        api.updateSinglePref(
            UpdateNotificationPreference(
                actingAsId = checkNotNull(userRepository.getUserId()),
                notificationCategory = category.category,
                channel = channel,
                subscribed = subscribed,
            ),
        )
    }

    /** A channel the category does not list is not offered for it. */
    private fun CategoryPreferences.toSettings() = NotificationCategory(
        category = id,
        title = name,
        description = description,
        push = channels.firstOrNull { it.channel == NotificationChannel.Push }?.subscribed,
        email = channels.firstOrNull { it.channel == NotificationChannel.Email }?.subscribed,
    )
}
