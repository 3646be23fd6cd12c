/*
 * On the measurement worker, takes an AppMetadata snapshot from the event store and queues a
 * ConditionalPropsTask carrying it with the two strings. The shared AtomicReference is the channel
 * through which that task hands its result back to whoever holds the reference.
 */
package analytics.tasks;

import java.util.concurrent.atomic.AtomicReference;

public final class PropertyFetchRunnable implements Runnable {
    public final EventManager manager;
    public final AtomicReference result;
    public final String first;
    public final String second;

    public PropertyFetchRunnable(EventManager manager, AtomicReference result, String first, String second) {
        this.manager = manager;
        this.result = result;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        EventStore store = this.manager.registry.eventStore();
        AtomicReference result = this.result;
        String first = this.first;
        String second = this.second;
        store.checkOnWorkerThread();
        store.checkReady();
        // The snapshot is taken here, before the task is queued, so it reflects the store's state
        // when this runnable runs.
        AppMetadata metadata = store.buildAppMetadata(false);
        ConditionalPropsTask task = new ConditionalPropsTask(store, result, first, second, metadata);
        store.runWithService(task);
    }
}
