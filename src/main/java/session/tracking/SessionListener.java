/*
 * Callback receiving a session pair when a new session starts.
 */
package session.tracking;

import sessiondata.SessionData;

public interface SessionListener {
    void onNewSessionStarted(SessionData previous, SessionData current);
}
