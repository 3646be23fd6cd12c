/*
 * Delivers only cancellation of a task to an OnCanceledListener. On completion it ignores tasks
 * that were not cancelled and checks under the lock that a listener exists. It then posts a
 * DeferredRunnable of kind 0 to the executor, which calls the listener.
 */
package app.tasks2;

import java.util.concurrent.Executor;

public final class TaskCompleteListener implements TaskListener {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnCanceledListener listener;

    public TaskCompleteListener(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override // tasks.TaskListener
    public final void onTaskCompleted(Task task) {
        // Successful and failed completions are ignored entirely.
        if (task.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            // The runnable is posted after the lock is released, so the executor never runs while
            // this lock is held.
            DeferredRunnable deferredRunnable = new DeferredRunnable(0, this);
            this.executor.execute(deferredRunnable);
        }
    }
}
