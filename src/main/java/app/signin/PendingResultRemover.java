/*
 * Completion listener that drops a task source from the registry's pending callbacks once its task
 * completes, so cancelAll no longer fails a finished task. TaskApiCallStep.registerResult attaches
 * it right after adding the entry.
 */
package app.signin;

import app.tasks2.OnCompleteListener;
import app.tasks2.Task;
import app.tasks2.TaskCompletionSource;

public final class PendingResultRemover implements OnCompleteListener {
    public final PendingResultRegistry registry;
    public final TaskCompletionSource pendingResult;

    public PendingResultRemover(PendingResultRegistry registry, TaskCompletionSource pendingResult) {
        this.registry = registry;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onComplete(Task task) {
        this.registry.pendingCallbacks.remove(this.pendingResult);
    }
}
