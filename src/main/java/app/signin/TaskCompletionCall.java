/*
 * Base call step with status code 4 that fails its TaskCompletionSource with an ApiException or a
 * runtime exception when doExecute throws. Subclasses supply doExecute and complete the task
 * themselves on success.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.tasks2.TaskCompletionSource;

public abstract class TaskCompletionCall<T> extends ApiCallResultBase {
    public final TaskCompletionSource<T> taskCompletionSource;

    public TaskCompletionCall(TaskCompletionSource taskCompletionSource) {
        super(4);
        this.taskCompletionSource = taskCompletionSource;
    }

    public abstract void doExecute(ClientConnection clientConnection) throws RemoteException;

    @Override
    public final void failWith(Status status) {
        ApiException apiException = new ApiException(status);
        this.taskCompletionSource.trySetException(apiException);
    }

    @Override
    public final void failWithException(RuntimeException e) {
        this.taskCompletionSource.trySetException(e);
    }

    @Override
    public final void execute(ClientConnection clientConnection) throws DeadObjectException {
        try {
            this.doExecute(clientConnection);
        } catch (DeadObjectException deadObjectException) {
            Status status = ApiCallStep.statusFromRemoteException(deadObjectException);
            this.failWith(status);
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            // Any other remote failure only fails the task, with a code-19 status from
            // statusFromRemoteException.
            Status status = ApiCallStep.statusFromRemoteException(remoteException);
            this.failWith(status);
        } catch (RuntimeException runtimeException) {
            // Runtime failures are passed to the task as they are, without a status wrapper.
            this.taskCompletionSource.trySetException(runtimeException);
        }
    }
}
