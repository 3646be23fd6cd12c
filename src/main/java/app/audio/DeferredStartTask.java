package app.audio;

import com.instabug.library.util.threading.PoolProvider;
import app.core2.ReportStateManager;
import app.core2.ReportingState;
import ipc.MessengerRunnable;
import users.UserManager;

/**
 * Starts the target once reporting is enabled and a current user is available; until then it
 * re-posts itself to the PoolProvider IO pool.
 */
public final class DeferredStartTask implements Runnable {
    public final DeferredStartTarget action;

    public DeferredStartTask(DeferredStartTarget deferredAction) {
        action = deferredAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Either condition unmet re-posts via the PoolProvider IO pool, so this retries repeatedly until
        // both hold.
        if (ReportStateManager.getInstance().state != ReportingState.ENABLED || UserManager.getCurrentUser() == null) {
            PoolProvider.postIOTask(new MessengerRunnable(4, this));
            return;
        }
        DeferredStartTarget deferredAction = action;
        deferredAction.prepare();
        // Clears the pending reference between prepare and start.
        deferredAction.pending = null;
        deferredAction.start();
    }
}
