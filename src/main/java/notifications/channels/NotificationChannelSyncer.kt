/*
 * Brings the ChannelManager in line with a customer's notification preferences. Each sync launches
 * a coroutine on GlobalScope and returns before the work finishes. The coroutine fetches
 * preferences through the InstrumentService that channelStore.get() yields and keeps only
 * categories offering a Push channel. It creates those whose id the manager lacks and deletes
 * every manager channel id not among them. Exceptions are logged and never reach the caller.
 */
package notifications.channels

import dagger.Lazy as a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.logError
import notificationapi.InstrumentService
import notificationmanager.ChannelManager
import network.model.NotificationChannel2

class NotificationChannelSyncer(
    private val manager: ChannelManager,
    private val channelStore: a_2<InstrumentService>,
) : NotificationChannels {
    private val scope: CoroutineScope = GlobalScope

    override fun sync(customerId: String) {
        scope.launch {
            try {
                syncChannelsForCustomer(customerId)
            } catch (e: Exception) {
                logError(throwable = e)
            }
        }
    }

    private suspend fun syncChannelsForCustomer(customerId: String) {
        val preferences = channelStore.get().fetchPreferences(customerId)
        // Example: with categories A (push, email) and B (email), only A is kept, so an existing
        // channel B is deleted below.
        val desiredChannels = preferences.categories.filter { channel ->
            channel.channels.any { it.channel == NotificationChannel2.Push }
        }

        desiredChannels
            .filterNot { manager.exists(it.id) }
            .forEach { channel ->
                manager.create(
                    channelId = channel.id,
                    name = channel.name,
                    description = channel.description,
                )
            }

        // Channels that are no longer offered for push are removed
        manager.channelIds()
            .filter { channelId -> desiredChannels.none { it.id == channelId } }
            .forEach { staleChannelId ->
                manager.delete(staleChannelId)
            }
    }
}
