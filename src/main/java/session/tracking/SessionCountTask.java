/*
 * On run, records a session termination update in the owner's session storage, using count 1, the
 * given timestamp and no label.
 */
package session.tracking;

import app.session.store.SessionMapper;
import app.session.store.SessionTerminationUpdate;

public final class SessionCountTask implements Runnable {
    public final String label;

    public final long timestamp;

    public final int value;

    public final SessionState owner;

    public SessionCountTask(SessionState state, long ts) {
        owner = state;
        label = null;
        timestamp = ts;
        value = 1;
    }

    @Override
    public final void run() {
        SessionMapper mapper = owner.repository;
        mapper.getClass();
        SessionTerminationUpdate op = new SessionTerminationUpdate(value, timestamp, this.label);
        // A database failure yields the fallback 0; the returned count is discarded either way.
        Integer fallback = 0;
        ((Integer) mapper.database.runOrDefault(op, fallback)).intValue();
    }
}
