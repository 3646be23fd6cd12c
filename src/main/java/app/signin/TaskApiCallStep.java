/*
 * Runs a TaskApiCall against a connection and completes its TaskCompletionSource, either through
 * the call itself or with a failure from a remote or runtime exception. registerResult adds the
 * source to PendingResultRegistry so cancelAll can fail it, and a PendingResultRemover drops it on
 * completion. The feature needs and the auto-resolve setting come straight from the wrapped call,
 * whatever the connection is.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import app.common.Feature;
import app.support.SessionStore;
import app.tasks2.TaskCompletionSource;

import java.util.Map;

public final class TaskApiCallStep<ResultT> extends ApiCallResultBase {
    public final TaskApiCall<Object, ResultT> apiCall;
    public final SessionStore resolver;
    public final TaskCompletionSource<ResultT> taskSource;

    public TaskApiCallStep(int statusCode, TaskApiCall<Object, ResultT> apiCall, TaskCompletionSource<ResultT> taskSource, SessionStore resolver) {
        super(statusCode);
        this.taskSource = taskSource;
        this.apiCall = apiCall;
        this.resolver = resolver;
        // A status code of 2 may not be paired with an auto-resolving call, so such a step is
        // rejected at construction.
        if (statusCode == 2 && apiCall.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void failWith(Status status) {
        SessionStore sessionStore = this.resolver;
        // Only checks that the resolver is non-null; it is not used otherwise.
        sessionStore.getClass();
        Object exception;
        // A status with a non-null e becomes a ResolvableApiException; any other status becomes a
        // plain ApiException.
        if (status.e != null) {
            exception = new ResolvableApiException(status);
        } else {
            exception = new ApiException(status);
        }

        this.taskSource.trySetException((Exception) exception);
    }

    @Override
    public final void failWithException(RuntimeException exception) {
        this.taskSource.trySetException(exception);
    }

    @Override
    public final void execute(ClientConnection clientConnection) throws DeadObjectException {
        TaskCompletionSource<ResultT> taskCompletionSource = this.taskSource;

        try {
            this.apiCall.execute((com.google.android.gms.common.api.a_2.e_2) clientConnection.client, taskCompletionSource);
        } catch (DeadObjectException deadObjectException) {
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            // Other remote failures become a code-19 status through statusFromRemoteException.
            this.failWith(ApiCallStep.statusFromRemoteException(remoteException));
        } catch (RuntimeException runtimeException) {
            taskCompletionSource.trySetException(runtimeException);
        }

    }

    @Override
    public final void registerResult(PendingResultRegistry registry, boolean waitForInProgress) {
        Map callbacks = registry.pendingCallbacks;
        Boolean value = waitForInProgress;
        TaskCompletionSource<ResultT> taskCompletionSource = this.taskSource;
        // The flag decides whether cancelAll with waitForInProgress false still fails this source:
        // true keeps it included.
        callbacks.put(taskCompletionSource, value);
        taskCompletionSource.task.addOnCompleteListener(new PendingResultRemover(registry, taskCompletionSource));
    }

    @Override
    public final boolean shouldAutoResolve(ClientConnection clientConnection) {
        return this.apiCall.autoResolve;
    }

    @Override
    public final Feature[] getFeatures(ClientConnection clientConnection) {
        return this.apiCall.features;
    }
}
