/*
 * Resets the session helper at the given timestamp, then sets the manager's currentSession to
 * null; the reset runs before the cached session is dropped.
 */
package analytics.tasks;

public final class SessionResetTask implements Runnable {
  public final SessionManager owner;
  public final long timestamp;

  public SessionResetTask(SessionManager owner, long timestamp) {
    this.owner = owner;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    SessionManager sessionManager = owner;
    ServiceRegistry services = sessionManager.services;
    services.getSessionHelper().reset(timestamp);
    sessionManager.currentSession = null;
  }
}
