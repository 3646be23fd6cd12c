/*
 * Base for a call step that carries a status code and defines how it runs against a connection,
 * how it fails with a status or an exception, and how it registers for later cancellation.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallStep {
    public final int statusCode;

    public ApiCallStep(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Builds a status with code 19 whose message is the exception's simple class name, a colon and
     * its message, e.g. "RemoteException: null" when the exception has no message.
     */
    public static Status statusFromRemoteException(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        return new Status(19, simpleName + ": " + localizedMessage);
    }

    public abstract void failWith(Status status);

    public abstract void failWithException(RuntimeException runtimeException);

    public abstract void execute(ClientConnection clientConnection) throws DeadObjectException;

    public abstract void registerResult(PendingResultRegistry pendingResultRegistry, boolean z);
}
