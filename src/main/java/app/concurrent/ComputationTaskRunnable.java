package app.concurrent;

import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

/**
 * Forwards the task to the shared computation executor instead of running it inline.
 */
public final class ComputationTaskRunnable implements Runnable {

    public final Runnable task;

    public ComputationTaskRunnable(final Runnable task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        if (PoolProvider.getContext() == null)
            // NOTE: skip the task when no context is available
            return;

        try {
            // Only OutOfMemoryError is caught; other failures, including rejection, propagate to
            // the caller.
            PoolProvider.getInstance().getBackgroundExecutor().execute(this.task);
        } catch (final OutOfMemoryError t) {
            // NOTE: low memory is only logged, never rethrown
            InstabugSDKLogger.e("IBG-Core", "low memory, can't run computation task", t);
        }
    }
}
