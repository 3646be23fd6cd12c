/*
 * Listens for a request's task to finish. It then removes that request's id from the connection's
 * pending map, holding the map's lock, and cancels the request's timeout future.
 */
package ipc;

import java.util.concurrent.ScheduledFuture;

import app.tasks2.OnCompleteListener;
import app.tasks2.Task;

public final class FutureCanceller implements OnCompleteListener {
    public final IpcConnection client;
    public final String requestId;
    public final ScheduledFuture timeoutFuture;

    public FutureCanceller(IpcConnection ipcConnection, String requestId, ScheduledFuture scheduledFuture) {
        this.client = ipcConnection;
        this.requestId = requestId;
        this.timeoutFuture = scheduledFuture;
    }

    @Override
    public final void onComplete(Task task) {
        IpcConnection ipcConnection = this.client;
        String id = this.requestId;
        ScheduledFuture scheduledFuture = this.timeoutFuture;
        synchronized (ipcConnection.pendingResponses) {
            ipcConnection.pendingResponses.remove(id);
        }
        // Passing false lets a timeout that is already running finish instead of being
        // interrupted.
        scheduledFuture.cancel(false);
    }
}
