/*
 * Event bus for SessionChange values; getInstance creates the shared instance on first use and
 * reuses it after that.
 */
package app.eventbus;

import app.session.SessionChange;

public final class SessionEventBus extends EventBus<SessionChange> {
    public static SessionEventBus instance;

    public static SessionEventBus getInstance() {
        if (instance == null) {
            instance = new SessionEventBus();
        }
        return instance;
    }
}
