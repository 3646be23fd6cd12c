package app.notifications

import network.model.NotificationChannel2 as NotificationChannel

/**
 * Reads and saves the user's notification preferences per category and channel.
 */
interface NotificationSettingsRepository {
    /** The categories with the user's current choice for each channel they offer. */
    suspend fun getCategories(): List<NotificationCategory>

    /** Saves the choice for [channel] as [category] now holds it. */
    suspend fun updateCategory(category: NotificationCategory, channel: NotificationChannel)
}
