/*
 * Counts the outcomes of a fixed number of tasks and completes one shared task once all of them
 * have reported. Each callback updates the counters under a single lock and then calls
 * checkCompletion, so the final check sees consistent counts. A failure takes priority over
 * cancellation. If any task failed, the shared task gets an ExecutionException wrapping the last
 * exception. Otherwise any cancellation cancels it, and if all tasks succeeded it gets a null
 * result.
 */
package app.tasks2;

import java.util.concurrent.ExecutionException;

public final class AllTasksListener<T> implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public int cancellations;
    public boolean cancelled;
    public final TaskImpl completionSource;
    public int failures;
    public Exception lastException;
    public final Object lock = new Object();
    public final int totalTasks;
    public int successes;

    public AllTasksListener(int totalTasks, TaskImpl completionSource) {
        this.totalTasks = totalTasks;
        this.completionSource = completionSource;
    }

    @Override // tasks.OnCanceledListener
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancellations++;
            this.cancelled = true;
            checkCompletion();
        }
    }

    /**
     * Must run with the lock held, and completes the task only when the three counts sum to
     * totalTasks. For example, with 3 tasks, 2 successes and 1 failure, the message reads "1 out
     * of 3 underlying tasks failed".
     */
    public final void checkCompletion() {
        int i = this.successes + this.failures + this.cancellations;
        int i2 = this.totalTasks;
        if (i == i2) {
            Exception exc = this.lastException;
            TaskImpl task = this.completionSource;
            if (exc == null) {
                if (this.cancelled) {
                    task.cancel();
                    return;
                } else {
                    task.setResult(null);
                    return;
                }
            }
            task.setException(new ExecutionException(this.failures + " out of " + i2 + " underlying tasks failed", this.lastException));
        }
    }

    @Override // app.tasks2.OnFailureListener
    public final void onFailure(Exception exc) {
        synchronized (this.lock) {
            this.failures++;
            // Only the latest exception is kept as the cause; earlier ones are dropped.
            this.lastException = exc;
            checkCompletion();
        }
    }

    @Override // app.tasks2.OnSuccessListener
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successes++;
            checkCompletion();
        }
    }
}
