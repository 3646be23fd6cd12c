/*
 * Wraps the given context in NotificationManagerCompat, the compatibility layer for querying and
 * posting notifications across platform versions.
 */
package bridges

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The platform's notification manager, for the notification settings screen. */
class BridgesModule {
    fun provideNotificationManagerCompat(context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)
}
