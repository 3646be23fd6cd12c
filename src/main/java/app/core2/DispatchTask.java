/*
 * A Runnable that holds a flag, a kind code and a payload, and when run either refreshes and
 * applies a session's state and then posts one of two capture objects to the state event bus, or
 * records a keyboard event on a steps recording engine. The payload's type must match the kind:
 * kind 0 needs a SessionManager and any other kind a StepsRecordingEngine, or the cast throws.
 */
package app.core2;

import components.Components;
import events.StateEventBus;
import lorrarel.CrashReporting;
import app.repro.StepsRecordingEngine;
import screenshot.CaptureRunner;
import state.SessionState;
import util.Registry;

public final class DispatchTask implements Runnable {
    /**
     * For kind 0 this picks which capture object is posted; for other kinds it is handed on as the
     * keyboard event flag.
     */
    public final boolean enabled;
    public final int kind;
    public final Object payload;

    public DispatchTask(boolean enabled, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object payload = this.payload;
        // kind 0 posts the new state for a SessionManager payload; any other kind logs a keyboard event
        switch (kind) {
            case 0:
                SessionState state = ((SessionManager) payload).state;
                // The state is refreshed and then applied, both before the post, so listeners run
                // after both calls have finished.
                state.refresh();
                state.apply();
                Registry registry = Components.registry;
                StateEventBus.instance.post(enabled ? CaptureRunner.frameBuffer : CaptureRunner.sessionHolder);
                return;
            default:
                StepsRecordingEngine stepsRecordingEngine = (StepsRecordingEngine) payload;
                // getClass() throws NullPointerException on a null payload outside the try block,
                // so that case escapes instead of being reported below.
                stepsRecordingEngine.getClass();
                try {
                    stepsRecordingEngine.logKeyboardEvent(stepsRecordingEngine.getCurrentView(), enabled);
                    return;
                } catch (Exception e) {
                    // Any exception from reading the current view or logging is reported with code
                    // 0 and swallowed.
                    CrashReporting.report(0, "couldn't log keyboard event", e);
                    return;
                }
        }
    }
}
