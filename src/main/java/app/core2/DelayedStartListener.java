/*
 * Waits for a resumed event and then schedules delayed work for the session manager and mode it
 * was built with; it ignores every other event.
 */
package app.core2;

import app.concurrent.DelayedTaskRunnable;
import com.instabug.library.util.threading.PoolProvider;
import app.events.SdkEvent;
import app.mode.SdkMode;
import app.runner.DelayedRunnable;

import java.util.concurrent.TimeUnit;

import subscription2.Subscriber;

public final class DelayedStartListener implements Subscriber {
    public final SessionManager owner;
    public final SdkMode sessionState;

    public DelayedStartListener(SessionManager sessionManager, SdkMode sdkMode) {
        this.owner = sessionManager;
        this.sessionState = sdkMode;
    }

    @Override
    public final void onEvent(Object obj) {
        SdkEvent sdkEvent = (SdkEvent) obj;
        SessionManager sessionManager = this.owner;
        if (sdkEvent instanceof SdkEvent.Resumed) {
            DelayedRunnable delayedRunnable = new DelayedRunnable(sessionManager, 6, this.sessionState);
            // Each Resumed event schedules a new run one second later on the shared scheduled
            // executor, so repeated resumes queue repeated runs.
            PoolProvider.getInstance().getScheduledExecutor().schedule(new DelayedTaskRunnable(delayedRunnable), 1000L, TimeUnit.MILLISECONDS);
        }
    }
}
