/*
 * Waits for a session-started event, then queues the state task with its stored mode and cancels
 * the manager's welcome subscription, so it acts only once.
 */
package app.core2;

import app.events.SdkEvent;
import app.instabug.core.SdkHelper;
import app.jobs.StateTask;
import app.mode.SdkMode;

import subscription2.Action;
import subscription2.Subscriber;

public final class SessionListener implements Subscriber {
    public final SessionManager owner;
    public final SdkMode sessionState;

    public SessionListener(SessionManager sessionManager, SdkMode sdkMode) {
        this.owner = sessionManager;
        this.sessionState = sdkMode;
    }

    @Override
    public final void onEvent(Object obj) {
        SdkEvent sdkEvent = (SdkEvent) obj;
        SessionManager sessionManager = this.owner;
        // All three tests must pass; a start event that arrives in special mode is ignored, and
        // the listener stays subscribed for the next one.
        if (sdkEvent.type.equals("session") && (sdkEvent instanceof SdkEvent.Session.Started) && !SdkHelper.isSpecialModeActive()) {
            ThreadMonitor.getInstance().enqueue(new StateTask(5, this.sessionState));
            Action action = sessionManager.welcomeSubscription;
            if (action != null) {
                action.cancel();
                sessionManager.welcomeSubscription = null;
            }
        }
    }
}
