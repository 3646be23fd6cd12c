package app.concurrent;

import jobs.TaskRunnable;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

/**
 * Runs a task inline, guarding only against OutOfMemoryError.
 */
public final class GuardedTaskRunnable implements Runnable {

    public final Runnable task;

    public GuardedTaskRunnable(final TaskRunnable task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        if (PoolProvider.getContext() == null)
            // NOTE: skip the task when no context is available
            return;

        try {
            // Other exceptions are not caught and propagate out of run.
            this.task.run();
        } catch (final OutOfMemoryError t) {
            // NOTE: low memory is only logged, never rethrown
            InstabugSDKLogger.e("IBG-Core", "low memory, can't run task", t);
        }
    }
}
