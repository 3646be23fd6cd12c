/*
 * Closes the given session at the timestamp, clears the manager's currentSession, then submits a
 * new SessionStartTask with arguments 0 and null to the event store.
 */
package analytics.tasks;

public final class SessionStopTask implements Runnable {
  public final SessionManager owner;
  public final SessionInfo mode;
  public final long timestamp;

  public SessionStopTask(SessionManager owner, SessionInfo mode, long timestamp) {
    this.owner = owner;
    this.mode = mode;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    SessionInfo newSession = this.mode;
    long timestamp = this.timestamp;
    SessionManager sessionManager = owner;
    sessionManager.closeSession(newSession, false, timestamp);
    sessionManager.currentSession = null;
    EventStore store = sessionManager.services.getEventStore();
    store.checkOnWorkerThread();
    store.checkInitialized();
    // The store's worker-thread and initialized checks run before the start task is submitted.
    store.submit(new SessionStartTask(store, 0, null));
  }
}
