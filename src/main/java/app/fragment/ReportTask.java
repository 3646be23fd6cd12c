/*
 * Runnable that first switches the SessionCache store, then ends the current session with a new
 * SessionEnd.
 */
package app.fragment;

import app.core2.SessionCache;
import app.session.SessionManager;
import app.session2.SessionEnd;

public final class ReportTask implements Runnable {
    public void run() {
        SessionCache.getInstance().switchStore();
        SessionManager.endSession(new SessionEnd());
    }
}
