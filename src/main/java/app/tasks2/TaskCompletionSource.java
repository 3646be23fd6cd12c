/*
 * Owns one TaskImpl and is its producer side: the set methods delegate to the task, while the try
 * variants complete it directly under its lock. The complete flag makes completion first-wins. The
 * listener queue is flushed outside the lock, so listeners do not run while the lock is held.
 */
package app.tasks2;

public final class TaskCompletionSource<TResult> {
    public final TaskImpl task = new TaskImpl<>();

    public final void setException(Exception exc) {
        this.task.setException(exc);
    }

    public final void setResult(TResult tresult) {
        this.task.setResult(tresult);
    }

    /**
     * Returns false when the task is already complete, keeping the first outcome. A null exception
     * throws before any state changes.
     */
    public final boolean trySetException(Exception exc) {
        TaskImpl task = this.task;
        if (exc == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exc;
        }
        task.listenerQueue.flush(task);
        return true;
    }

    /**
     * Unlike trySetException it reports nothing back: a second call is silently ignored, and a
     * null result is accepted.
     */
    public final void trySetResult(Object result) {
        TaskImpl task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        task.listenerQueue.flush(task);
    }
}
