/*
 * Answers a request for bundled event data on the measurement worker. It first checks that the
 * services library is available at the required minimum version. If the check fails, it logs a
 * warning and hands the receiver an empty byte array. Otherwise it queues an EventBundleTask on
 * the event store, carrying the event, name and receiver onward, so the receiver is answered in
 * both branches.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.internal.measurement.zzdl;
import services.ServicesAvailability;

public final class BundleDataRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzdl receiver;
    public final LoggedEvent event;
    public final String name;

    public BundleDataRunnable(AppMeasurementDynamiteService service, zzdl receiver, LoggedEvent event, String name) {
        this.service = service;
        this.receiver = receiver;
        this.event = event;
        this.name = name;
    }

    @Override
    public final void run() {
        EventStore store = this.service.d.eventStore();
        // Both checks run before any work, so run must execute on the worker thread and only after
        // the store is ready.
        store.checkOnWorkerThread();
        store.checkReady();
        ServiceRegistry registry = store.registry;
        ParamValidator validator = registry.validator;
        ServiceRegistry.checkCreated(validator);
        validator.getClass();
        int availability = ServicesAvailability.INSTANCE.check(12451000, validator.registry.context);
        zzdl receiver = this.receiver;
        // Any nonzero availability code counts as unusable; the receiver still gets a reply of
        // zero bytes rather than none.
        if (availability != 0) {
            Logger2 logger = registry.logger;
            ServiceRegistry.checkInitialized(logger);
            logger.warning.log("Not bundling data. Service unavailable or out of date");
            ParamValidator fallbackValidator = registry.validator;
            ServiceRegistry.checkCreated(fallbackValidator);
            byte[] empty = new byte[0];
            fallbackValidator.deliverBytes(receiver, empty);
        } else {
            // The bundle is produced later, inside the task that runWithService queues, not in
            // this run method.
            EventBundleTask task = new EventBundleTask(store, this.event, this.name, receiver);
            store.runWithService(task);
        }
    }
}
