/*
 * Runs work on a monitored pool and tracks each task's timing in a ThreadMonitor. A task is keyed
 * by the decimal string of its hash code. Both execute and runAction record the enqueue time and
 * raise a pending count. beforeExecute calls checkThreshold with 1, and afterExecute calls it with
 * 2, then lowers the count and drops the key.
 */
package app.concurrent;

import app.services.ServiceLocator;
import config.ConfigHolder;
import priority.PriorityRunnable;
import safe.ResultAction;
import session.SessionManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class MonitoredSingleExecutor extends MonitoredThreadPool {

    public final ThreadMonitor monitor;

    public MonitoredSingleExecutor() {
        super("monitored-single-executor", 15, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new PriorityThreadFactory("monitored-single-executor")
        );

        final ConfigHolder configHolder = ServiceLocator.sdkInstance;
        SessionManager dequeueSession;
        SessionManager completionSession;
        // Both thresholds come from session preferences and fall back to 0 when getInstance
        // returns null. The instance is looked up once for each threshold.
        this.monitor = new ThreadMonitor(
                (dequeueSession = SessionManager.getInstance()) != null
                        ? dequeueSession.preferences.getLong("ib_dequeue_threshold", 0L)
                        : 0L,
                (completionSession = SessionManager.getInstance()) != null
                        ? completionSession.preferences.getLong("ib_completion_threshold", 0L)
                        : 0L
        );
    }

    /**
     * Records when the action was queued, then runs it.
     * @param action to run
     * @return result
     */
    @Override
    public final Object runAction(ResultAction action) {
        // Keys come from hashCode, so two actions with equal hash codes share one entry, and the
        // later put replaces the earlier time.
        final String name = String.valueOf(action.hashCode());
        monitor.enqueueTimes.put(name, System.currentTimeMillis());
        monitor.pendingCount++;
        return super.runAction(action);
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // A null runnable is keyed as "0", the same key that execute uses for a null command.
        final String name = String.valueOf(r == null ? 0 : r.hashCode());
        monitor.checkThreshold(name, System.currentTimeMillis(), 2);
        // The count drops only after the threshold check, so the check still sees this task as
        // pending.
        monitor.pendingCount--;
        monitor.enqueueTimes.remove(name);
    }

    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // Unlike afterExecute, a null runnable here gets no key, and no check is made.
        final String name = r == null ? null : Integer.valueOf(r.hashCode()).toString();
        if (name != null)
            monitor.checkThreshold(name, System.currentTimeMillis(), 1);
    }

    @Override
    public final void execute(Runnable command) {
        final String name = String.valueOf(command == null ? 0 : command.hashCode());
        monitor.enqueueTimes.put(name, System.currentTimeMillis());
        monitor.pendingCount++;
        // The command reaches the pool wrapped in a PriorityRunnable with priority 2.
        super.execute(new PriorityRunnable(2, command));
    }

}
