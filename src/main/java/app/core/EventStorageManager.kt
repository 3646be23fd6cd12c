package app.core

import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog

/**
 * Handles all event storage management for the SDK.
 *
 * @param storageProvider handles storing events
 */
internal class EventStorageManager(
    private val storageProvider: EventStorageProvider
) {

    /**
     * Nothing in this class ever sets this to true, so while it stays false every call passes
     * straight through to the provider.
     */
    private var closed = false

    /**
     * Persists the passed in [Event] using the [storageProvider].
     */
    fun addEvent(event: Event) {
        if (closed) {
            brazelog(
                W
            ) { "Storage manager is closed. Not adding event: $event" }
            return
        }
        storageProvider.addEvent(event)
    }

    /**
     * Removes the passed in events from storage.
     */
    fun deleteEvents(events: Set<Event>) {
        if (closed) {
            brazelog(
                W
            ) { "Storage manager is closed. Not deleting events: $events" }
            return
        }
        storageProvider.deleteEvents(events)
    }

    /**
     * Retrieve all stored events and send each to the [DispatchManager].
     */
    fun recoverOfflineEvents(dispatchManager: DispatchManager) {
        if (closed) {
            brazelog(W) { "Storage manager is closed. Not starting offline recovery." }
            return
        }
        brazelog {
            "Started offline event recovery task."
        }
        // Events are not removed here; deletion is left to a separate deleteEvents call.
        val cachedEvents = storageProvider.getAllEvents()

        // Dispatch the cached events
        for (event in cachedEvents.toList()) {
            brazelog(V) { "Adding event to dispatch from storage: $event" }
            dispatchManager.dispatchEvent(event)
        }
    }
}
