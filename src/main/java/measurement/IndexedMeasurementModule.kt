/*
 * Provides the app's notification manager, which answers from the system's notification settings
 * for the given context.
 */
package measurement

import android.content.Context
import notifications.NotificationManager
import notifications.SystemNotificationManager

/** The system's notifications as the app reads and posts them; classId is R8's merge id. */
class IndexedMeasurementModule(val classId: Int) {
    fun provideNotificationManager(context: Context): NotificationManager = SystemNotificationManager(context)
}
