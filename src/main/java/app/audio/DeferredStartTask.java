package app.audio;

import app.concurrent.MainThreadPoster;
import app.core2.ReportStateManager;
import app.core2.ReportingState;
import ipc.MessengerRunnable;
import users.UserManager;

/**
 * Starts the target once reporting is enabled and a current user is available; until then it
 * re-posts itself to the main thread.
 */
public final class DeferredStartTask implements Runnable {
    public final DeferredStartTarget action;

    public DeferredStartTask(DeferredStartTarget deferredAction) {
        action = deferredAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Either condition unmet re-posts via the main thread, so this retries repeatedly until
        // both hold.
        if (ReportStateManager.getInstance().state != ReportingState.ENABLED || UserManager.getCurrentUser() == null) {
            MainThreadPoster.post(new MessengerRunnable(4, this));
            return;
        }
        DeferredStartTarget deferredAction = action;
        deferredAction.prepare();
        // Clears the pending reference between prepare and start.
        deferredAction.pending = null;
        deferredAction.start();
    }
}
