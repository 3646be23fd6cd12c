package app.concurrent;

import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;
import scheduling.DelayedRunnable;

/**
 * Runs a delayed task inline, swallowing only OutOfMemoryError.
 */
public final class DelayedTaskRunnable implements Runnable {

    public final Runnable task;

    public DelayedTaskRunnable(final DelayedRunnable task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        if (PoolProvider.getContext() == null)
            // NOTE: skip the task when no context is available
            return;

        try {
            // Exceptions other than OutOfMemoryError propagate to the calling thread.
            this.task.run();
        } catch (final OutOfMemoryError t) {
            // NOTE: low memory is only logged, never rethrown
            InstabugSDKLogger.e("IBG-Core", "low memory, can't run delayed task", t);
        }
    }
}
