/*
 * Bridges a finished task to completionSource. onTaskCompleted posts a ServiceRunnable of kind 3,
 * carrying this forwarder and the task, to the executor. The success, failure and cancellation
 * callbacks copy that outcome straight into completionSource.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import ipc.ServiceRunnable;

public final class SuccessFailureForwarder<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, TaskListener {
    public final Executor executor;
    public final Continuation continuation;
    public final TaskImpl completionSource;

    public SuccessFailureForwarder(Executor executor, Continuation continuation, TaskImpl completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override // tasks.OnCanceledListener
    public final void onCanceled() {
        // Cancellation propagates as cancellation, not as an exception.
        this.completionSource.cancel();
    }

    @Override // tasks.TaskListener
    public final void onTaskCompleted(Task task) {
        // The work is deferred to the executor, so the thread reporting completion does not run
        // it.
        ServiceRunnable serviceRunnable = new ServiceRunnable(this, 3, task);
        this.executor.execute(serviceRunnable);
    }

    @Override // app.tasks2.OnFailureListener
    public final void onFailure(Exception exc) {
        // The failure is forwarded unchanged, without wrapping.
        this.completionSource.setException(exc);
    }

    @Override // app.tasks2.OnSuccessListener
    public final void onSuccess(TContinuationResult result) {
        this.completionSource.setResult(result);
    }
}
