package app.concurrent;

import com.instabug.library.util.InstabugSDKLogger;

/**
 * Wraps an I/O task so no Throwable it raises escapes the worker thread.
 */
public final class IoTaskRunnable implements Runnable {

    public final Runnable task;

    public IoTaskRunnable(final Runnable task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        // Without a context the task is dropped silently, not deferred.
        if (Environment.getContext() == null)
            // NOTE: skip the task when no context is available
            return;

        try {
            // Every Throwable is caught here, errors included, so the pool thread survives.
            this.task.run();
        } catch (final Throwable t) {
            // NOTE: failures are only logged, never rethrown
            if (t instanceof OutOfMemoryError)
                InstabugSDKLogger.w("IBG-Core", "low memory, can't run i/o task", t);
            else
                InstabugSDKLogger.w("IBG-Core", "Error while running IO task", t);
        }
    }
}
