/*
 * Sends one event through the event store's remote service and then flushes the store. When
 * omitEvent is set, it sends only the app metadata. If the store has no service, the data is
 * discarded and an error is logged.
 */
package analytics.tasks;

public final class SendEventTask implements Runnable {

    public final EventStore eventStore;
    public final AppMetadata appMetadata;
    public final boolean omitEvent;
    public final EventData event;

    public SendEventTask(EventStore eventStore, AppMetadata appMetadata, boolean omitEvent, EventData event) {
        this.eventStore = eventStore;
        this.appMetadata = appMetadata;
        this.omitEvent = omitEvent;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventStore eventStore = this.eventStore;
        RemoteService service = eventStore.service;
        if (service == null) {
            Logger2 logger2 = eventStore.services.logger;
            ServiceRegistry.checkLogger(logger2);
            logger2.errorLog.log("Discarding data. Failed to send event to service");
            return;
        }
        AppMetadata appMetadata = this.appMetadata;
        // Metadata is required even when the event is omitted, so a null value stops the task here
        // before anything is sent.
        xb.Checks.checkNotNull(appMetadata);
        eventStore.send(service, this.omitEvent ? null : this.event, appMetadata);
        eventStore.flush();
    }
}
