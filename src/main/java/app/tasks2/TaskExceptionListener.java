/*
 * Delivers only failures to an OnFailureListener. Completion is ignored when the task succeeded or
 * was cancelled, or when no listener is set. Otherwise a ResultRunnable of kind 2 carrying the
 * task is posted to the executor.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import app.signin.ResultRunnable;

public final class TaskExceptionListener implements TaskListener {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnFailureListener listener;

    public TaskExceptionListener(Executor executor, OnFailureListener onFailureListener) {
        this.executor = executor;
        this.listener = onFailureListener;
    }

    @Override // tasks.TaskListener
    public final void onTaskCompleted(Task task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        // The listener is read under the lock, and the runnable is posted after the lock is
        // released.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        ResultRunnable resultRunnable = new ResultRunnable(this, 2, task);
        this.executor.execute(resultRunnable);
    }
}
