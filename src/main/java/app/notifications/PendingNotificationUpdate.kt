package app.notifications

import network.model.NotificationChannel2 as NotificationChannel

/**
 * A preference change whose save failed in a way that allows it to be sent again (after the user
 * has authenticated again), kept with the arguments it was made with.
 */
data class PendingNotificationUpdate(
    val category: NotificationCategory,
    val enabled: Boolean,
    val channel: NotificationChannel,
)
