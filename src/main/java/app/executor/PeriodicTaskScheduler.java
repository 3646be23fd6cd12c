/*
 * Base for tasks run at a fixed rate on a scheduled executor that is created lazily; subclasses
 * supply the tag, the interval in seconds and the prepare, tick and shutdown hooks. start
 * schedules with no initial delay and calls prepare only if scheduling took place. shutdown runs
 * onShutdown, cancels a live future and stops the executor, all under the instance lock. After
 * shutdown the object cannot be restarted, because startPeriodic refuses to schedule on a
 * shut-down executor.
 */
package app.executor;

import app.logging.ErrorLogger;

import kotlin.SynchronizedLazyImpl;
import kotlin.Unit;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public abstract class PeriodicTaskScheduler implements PeriodicTask {

    public final Function1<String, ScheduledExecutorService> executorFactory;

    /**
     * Created on the first getValue call, so isShutdown, start and shutdown all force the executor
     * into existence.
     */
    public final SynchronizedLazyImpl executor;

    /**
     * Null until the first successful schedule; shutdown sets it back to null when it cancels a
     * live task.
     */
    public ScheduledFuture<?> future;

    public PeriodicTaskScheduler(Function1 executorFactory) {
        kotlin.jvm.internal.Intrinsics.g("executorFactory", executorFactory);
        this.executorFactory = executorFactory;
        this.executor = b20.g_2.U(new ExecutorInitializer(0, this));
    }

    public abstract void prepare();

    public abstract String getTag();

    public abstract long getIntervalSeconds();

    public abstract void onTick();

    public abstract void onShutdown();

    public final void start() {
        synchronized (this) {
            if (startPeriodic(0L)) {
                prepare();
                Unit unit = Unit.a;
            }
        }
    }

    // Schedules the periodic task only when none is running and the executor is still alive.
    public final boolean startPeriodic(long initialDelay) {
        ScheduledFuture<?> scheduledFuture = this.future;
        // A null future counts as cancelled, so the first call schedules; a live future, or an
        // executor that is already shut down, makes this return false and leave the current
        // schedule alone.
        if (!(scheduledFuture != null ? scheduledFuture.isCancelled() : true) || isShutdown()) {
            return false;
        }
        // The interval is read once here, so changes to getIntervalSeconds later have no effect on
        // a schedule that is already running.
        this.future = ((ScheduledExecutorService) this.executor.getValue()).scheduleAtFixedRate(new com.instabug.apm.d_2(2, this), initialDelay, getIntervalSeconds(), TimeUnit.SECONDS);
        return true;
    }

    @Override
    public final boolean isShutdown() {
        return ((ScheduledExecutorService) this.executor.getValue()).isShutdown();
    }

    @Override
    public final void shutdown() {
        synchronized (this) {
            if (isShutdown()) {
                return;
            }
            try {
                // Errors from the subclass hook are logged and swallowed, so the executor is still
                // stopped afterwards.
                onShutdown();
                Unit unit = Unit.a;
            } catch (Throwable e) {
                ErrorLogger.logError(e);
            }
            try {
                ScheduledFuture<?> scheduledFuture = this.future;
                boolean futureInactive = true;
                if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
                    futureInactive = false;
                }
                if (!futureInactive && !isShutdown()) {
                    ScheduledFuture<?> scheduledFuture2 = this.future;
                    if (scheduledFuture2 != null) {
                        // cancel(true) interrupts a tick that is running at that moment.
                        scheduledFuture2.cancel(true);
                    }
                    this.future = null;
                }
                ((ScheduledExecutorService) this.executor.getValue()).shutdownNow();
            } catch (Throwable e) {
                ErrorLogger.logError(e);
            }
            Unit unit2 = Unit.a;
        }
    }
}
