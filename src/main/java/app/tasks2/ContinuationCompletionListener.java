/*
 * When a task completes, posts a TaskRunnable of kind 0 to the executor. That runnable applies the
 * continuation to the finished task and settles completionSource with the outcome.
 */
package app.tasks2;

import java.util.concurrent.Executor;

public final class ContinuationCompletionListener implements TaskListener {
    public final Executor executor;
    public final Continuation continuation;
    public final TaskImpl completionSource;

    public ContinuationCompletionListener(Executor executor, Continuation continuation, TaskImpl completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override // tasks.TaskListener
    public final void onTaskCompleted(Task task) {
        // The continuation runs on the given executor, not on the thread that reported completion.
        TaskRunnable taskRunnable = new TaskRunnable(this, 0, task);
        this.executor.execute(taskRunnable);
    }
}
