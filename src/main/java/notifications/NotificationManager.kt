/*
 * Reports whether the app may show notifications. The system implementation asks
 * NotificationManagerCompat on each call, so it follows the user's app-level switch.
 */
package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Tells the web content whether the app may show push notifications.
 */
interface NotificationManager {
    fun isPushEnabled(): Boolean
}

/** Answers from the system: notifications are enabled for the app. */
class SystemNotificationManager(private val context: Context) : NotificationManager {
    override fun isPushEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
