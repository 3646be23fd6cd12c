/*
 * Wraps the system notification manager to check, create, list and delete the channels that mirror
 * notification preferences. Every channel made here joins one group, and channelIds lists that
 * group only, so channels made elsewhere never appear in it.
 */
package notificationmanager

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationManagerCompat

/**
 * The device's notification channels that follow the customer's notification preferences. They
 * are kept in a channel group of their own, so channels made elsewhere (the test channel, the
 * Braze default channel) are neither listed nor deleted here.
 */
class ChannelManager(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    /**
     * Looks the id up among all of the app's channels, not just this group.
     */
    fun exists(channelId: String): Boolean = manager.getNotificationChannelCompat(channelId) != null

    fun create(channelId: String, name: String, description: String) {
        // The group is created before each channel, so it exists before the channel joins it,
        // whatever order channels are created in.
        manager.createNotificationChannelGroup(
            NotificationChannelGroupCompat.Builder(GROUP_ID).setName(GROUP_NAME).build(),
        )
        // Every preference channel gets default importance; only the name and description differ
        // between them.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(name)
                .setDescription(description)
                .setGroup(GROUP_ID)
                .build(),
        )
    }

    /**
     * The ids of the channels in this manager's group.
     */
    fun channelIds(): List<String> =
        manager.notificationChannelsCompat.filter { it.group == GROUP_ID }.map { it.id }

    fun delete(channelId: String) {
        manager.deleteNotificationChannel(channelId)
    }

    private companion object {
        /**
         * Channels are matched to this manager by this id alone; changing it would leave channels
         * made under the old id out of channelIds().
         */
        const val GROUP_ID = "notification_preferences"
        const val GROUP_NAME = "Notifications"
    }
}
