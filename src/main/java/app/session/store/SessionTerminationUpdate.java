/*
 * Records how a session ended by setting termination_code and duration on every apm_session_table
 * row with a matching core_session_id. It returns the number of rows updated, or 0 when no
 * database manager is current.
 */
package app.session.store;

import android.content.ContentValues;

import database.DatabaseManager;
import database.SqlDatabase;
import provider.DatabaseHolder;
import app.json.JsonCallable;

public final class SessionTerminationUpdate implements JsonCallable {
    public final int terminationCode;
    public final long duration;
    public final String coreSessionId;

    public SessionTerminationUpdate(int terminationCode, long duration, String coreSessionId) {
        this.terminationCode = terminationCode;
        this.duration = duration;
        this.coreSessionId = coreSessionId;
    }

    @Override
    public final Object call() {
        DatabaseManager adapter = DatabaseHolder.current();
        int rows = 0;
        if (adapter != null) {
            ContentValues values = new ContentValues();
            values.put("termination_code", terminationCode);
            values.put("duration", duration);
            SqlDatabase db = adapter.getDatabase();
            try {
                // The match is on core_session_id, bound as a parameter, not on the row id. A core
                // id that has no row updates nothing and yields 0.
                rows = db.update("apm_session_table",
                        values, "core_session_id = ?", new String[] { coreSessionId });
            } finally {
                // acquires and releases the database lock once the update is done
                synchronized (db) {
                }
            }
        }
        return rows;
    }
}
