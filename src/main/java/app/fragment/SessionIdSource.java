/*
 * Singleton SessionIdProvider that reads the session id from the shared SessionConfigHolder state
 * on each call, without caching it.
 */
package app.fragment;

public final class SessionIdSource implements SessionIdProvider {
    public static final SessionIdSource INSTANCE = new SessionIdSource();
    public final SessionConfigHolder config = SessionConfigHolder.INSTANCE;

    @Override
    public Long getSessionId() {
        return this.config.state.sessionId;
    }
}
