/*
 * Tracks outstanding pending results and task completion sources, each paired with a Boolean flag,
 * so that cancelAll can fail them together. TaskApiCallStep.registerResult adds task sources, and
 * PendingResultRemover removes them on completion. Keys are held weakly, so an entry disappears
 * once nothing else refers to its key.
 */
package app.signin;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.tasks2.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<TaskCompletionSource<?>, Boolean> pendingCallbacks = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Each map is copied under its own lock first, because iterating a synchronized map needs
     * manual locking and the copy lets completions run without the lock held. The status is
     * applied only to task sources, which fail with an ApiException wrapping it.
     */
    public final void cancelAll(boolean waitForInProgress, Status status) {
        HashMap results;
        synchronized (this.pendingResults) {
            results = new HashMap<>(this.pendingResults);
        }

        HashMap callbacks;
        synchronized (this.pendingCallbacks) {
            callbacks = new HashMap<>(this.pendingCallbacks);
        }

        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            // When waitForInProgress is true, every entry is handled; when it is false, only
            // entries flagged true are handled.
            if (!waitForInProgress && !(Boolean) entry.getValue()) {
                continue;
            }
            BasePendingResult pendingResult = (BasePendingResult) entry.getKey();
            synchronized (pendingResult.a) {
                if (!pendingResult.b()) {
                    pendingResult.c(pendingResult.a());
                    pendingResult.e = true;
                }
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
            if (!waitForInProgress && !(Boolean) entry.getValue()) {
                continue;
            }
            ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
        }
    }
}
