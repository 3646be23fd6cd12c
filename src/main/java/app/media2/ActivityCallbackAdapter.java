/*
 * Adapts one captured object to three callback interfaces, casting it to whatever each method
 * needs. apply pairs an incoming Pair with the captured Activity, and continueWith forwards a
 * task's outcome to a captured completion source. The kind field matters only in invoke, where it
 * picks what is sent to the listener.
 */
package app.media2;

import android.app.Activity;
import android.util.Pair;

import java.util.concurrent.ExecutorService;

import executors.TaskExecutors;
import app.core.functional.Mapper;
import results.ResultFactory;
import shared.ActivityEvent;
import shared.SharedHandle;
import app.tasks2.Continuation;
import app.tasks2.Task;
import app.tasks2.TaskCompletionSource;
import util.Callbacks;

public final class ActivityCallbackAdapter implements Callbacks.Transformer, Continuation, Mapper {
    public final int kind;
    public final Object captured;

    public ActivityCallbackAdapter(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object object) {
        Activity activity = (Activity) this.captured;
        Pair pair = (Pair) object;
        // The Pair and the captured Activity are combined into one ActivityEvent, and
        // ResultFactory wraps it as the returned result.
        return ResultFactory.create(new ActivityEvent(pair, activity));
    }

    @Override
    public final Object continueWith(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.captured;
        ExecutorService executorService = TaskExecutors.executor;
        // A successful task copies its result. A failed task copies its exception only when one is
        // present, so a failure without an exception leaves the source untouched.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }

    @Override
    public final void invoke(Object object) {
        int kind = this.kind;
        Object o = this.captured;
        // Kind 0 sends the snapshot's inFilterState to the listener. Kind 1 sends the captured
        // value itself. Any other kind only null-checks the argument through getClass.
        switch (kind) {
            case 0: {
                PlayerSnapshot playerSnapshot = (PlayerSnapshot) o;
                ((androidx.media3.common.p_2.c_2) object).O(playerSnapshot.inFilterState);
                return;
            }
            case 1:
                ((androidx.media3.common.p_2.c_2) object).Z((androidx.media3.common.f_2) o);
                return;
            default:
                ((SharedHandle) object).getClass();
                return;
        }
    }
}
