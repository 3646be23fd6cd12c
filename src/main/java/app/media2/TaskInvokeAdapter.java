/*
 * Adapts one captured object either to a task continuation or to a listener callback. continueWith
 * copies a finished task's result or exception into a captured completion source. invoke notifies
 * a listener from a captured snapshot.
 */
package app.media2;

import java.util.concurrent.ExecutorService;

import executors.TaskExecutors;
import app.tasks2.Continuation;
import app.tasks2.Task;
import app.tasks2.TaskCompletionSource;
import util.Callbacks;

public final class TaskInvokeAdapter implements Callbacks.Transformer, androidx.media3.exoplayer.source.l_2.a_2, Continuation {
    public final Object captured;

    public TaskInvokeAdapter(Object captured) {
        this.captured = captured;
    }

    @Override
    public final Object continueWith(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.captured;
        ExecutorService executorService = TaskExecutors.executor;
        // A failed task without an exception, such as a cancelled one, leaves the source
        // unchanged.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }

    @Override
    public final void invoke(Object object) {
        PlayerSnapshot snapshot = (PlayerSnapshot) this.captured;
        androidx.media3.common.p_2.c_2 listener = (androidx.media3.common.p_2.c_2) object;
        boolean inBoundsState = snapshot.inBoundsState;
        // R is called before A, which then receives the snapshot's inBoundsState.
        listener.R();
        listener.A(snapshot.inBoundsState);
    }
}
