/*
 * Reposts timed work to the scheduler of the ActivityTracker behind a mode-0 CallbackHandler. It
 * wraps itself in a CallbackTask in mode 0, so timestamp and duration travel with the posted task.
 */
package analytics.tasks;

public final class TimedCallbackRunnable implements Runnable {
    public final CallbackHandler owner;
    public final long timestamp;
    public final long duration;

    public TimedCallbackRunnable(CallbackHandler owner, long timestamp, long duration) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // Works only when owner was built with the ActivityTracker constructor; any other owner
        // fails this cast.
        Scheduler scheduler = ((ActivityTracker) this.owner.owner).registry.scheduler;
        ServiceRegistry.checkInitialized(scheduler);
        scheduler.post(new CallbackTask(0, this));
    }
}
