/*
 * Delayed task that, when executed, logs a warning through the owning event store's logger that
 * tasks have been queued for a long time. The TaskHost is handed to the superclass.
 */
package analytics.tasks;

public final class QueuedTaskWarning extends DelayedHandlerTask {

    public final EventStore owner;

    public QueuedTaskWarning(EventStore eventStore, TaskHost taskHost) {
        super(taskHost);
        this.owner = eventStore;
    }

    @Override
    public final void execute() {
        Logger2 logger2 = this.owner.services.logger;
        ServiceRegistry.checkLogger(logger2);
        logger2.warnLog.log("Tasks have been queued for a long time");
    }
}
