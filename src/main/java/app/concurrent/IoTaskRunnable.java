/*
 * Runs a wrapped task on the calling thread, but only when the pool provider has a context. Any
 * throwable the task raises is logged and not passed on.
 */
package app.concurrent;

import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

public final class IoTaskRunnable implements Runnable {

    public final Runnable task;

    public IoTaskRunnable(final Runnable task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        if (PoolProvider.getContext() == null)
            // NOTE: skip the task when no context is available
            return;

        // Catching Throwable also stops errors, not just exceptions. An OutOfMemoryError gets its
        // own message, and every other failure gets a generic one.
        try {
            this.task.run();
        } catch (final Throwable t) {
            // NOTE: failures are only logged, never rethrown
            if (t instanceof OutOfMemoryError)
                InstabugSDKLogger.e("IBG-Core", "low memory, can't run i/o task", t);
            else
                InstabugSDKLogger.e("IBG-Core", "Error while running IO task", t);
        }
    }
}
