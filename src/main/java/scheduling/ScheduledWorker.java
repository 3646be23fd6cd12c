/*
 * Runs tasks for one worker on its own single-thread scheduled executor: schedule() wraps each
 * Runnable in a ScheduledTask, optionally registers it with a parent container, submits it and
 * stores the resulting Future in the task. Disposing the worker shuts the executor down with
 * shutdownNow, and later schedule calls return an empty disposable without submitting anything.
 */
package scheduling;

import lorrarel.CrashReporting;
import reactive.Scheduler;
import disposables.Disposable;
import disposal.DisposableContainer;
import disposal.EmptyDisposable;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends Scheduler.Worker {
    public final ScheduledExecutorService executor;

    public volatile boolean disposed;

    public ScheduledWorker(ThreadFactory factory) {
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, factory);
        // register the executor while pool tracking is switched on
        if (ExecutorPools.enabled && service instanceof ScheduledThreadPoolExecutor) {
            ExecutorPools.pools.put((ScheduledThreadPoolExecutor) service, service);
        }
        this.executor = service;
    }

    @Override
    public final void dispose() {
        // The flag makes a second dispose call skip shutdownNow.
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void execute(Runnable task) {
        // Runs as soon as possible; the null unit is never read because a zero delay takes the
        // submit path.
        schedule(task, 0, null);
    }

    @Override
    public final Disposable schedule(Runnable task, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(task, delay, unit, null);
    }

    public final ScheduledTask scheduleActual(Runnable runnable, long delayTime, TimeUnit unit, DisposableContainer parent) {
        CrashReporting.checkRunnable(runnable);

        ScheduledTask task = new ScheduledTask(runnable, parent);

        if (parent != null) {
            if (!parent.add(task)) {
                // If the parent refuses the task, it is returned without ever being submitted.
                return task;
            }
        }

        Future<?> future;
        ScheduledExecutorService executor = this.executor;
        try {
            if (delayTime <= 0) {
                future = executor.submit((Callable) task);
            } else {
                future = executor.schedule((Callable)task, delayTime, unit);
            }
            task.setFuture(future);
        } catch (RejectedExecutionException ex) {
            // On rejection, such as after shutdownNow, the task is taken back out of the parent
            // and returned with no future set.
            if (parent != null) {
                parent.remove(task);
            }
            CrashReporting.onError(ex);
        }

        return task;
    }
}
