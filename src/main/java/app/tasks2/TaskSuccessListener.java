/*
 * Delivers only successful completions to an OnSuccessListener. Failed or cancelled tasks are
 * ignored, as is a missing listener. Otherwise a DispatchRunnable2 of kind 2 carrying the task is
 * posted to the executor.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import analytics.tasks.DispatchRunnable2;

public final class TaskSuccessListener implements TaskListener {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnSuccessListener listener;

    public TaskSuccessListener(Executor executor, OnSuccessListener onSuccessListener) {
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    @Override // tasks.TaskListener
    public final void onTaskCompleted(Task task) {
        if (task.isSuccessful()) {
            // The listener is checked under the lock, and the runnable is posted after the lock is
            // released.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(this, 2, task);
            this.executor.execute(dispatchRunnable2);
        }
    }
}
