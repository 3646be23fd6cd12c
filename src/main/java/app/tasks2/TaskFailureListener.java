/*
 * Notifies an OnCompleteListener on every completion, whatever the outcome. If a listener is set,
 * it posts a RefreshRequiredStateJob of kind 2 carrying the task to the executor.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import signin.RefreshRequiredStateJob;

public final class TaskFailureListener implements TaskListener {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnCompleteListener listener;

    public TaskFailureListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override // tasks.TaskListener
    public final void onTaskCompleted(Task task) {
        // No outcome check precedes this, unlike the success and exception variants; only a
        // missing listener stops delivery.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        RefreshRequiredStateJob refreshRequiredStateJob = new RefreshRequiredStateJob(this, 2, task);
        this.executor.execute(refreshRequiredStateJob);
    }
}
