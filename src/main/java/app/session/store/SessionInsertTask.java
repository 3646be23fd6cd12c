/*
 * Inserts a new row for a core session into apm_session_table and returns a SessionRecord for it,
 * keyed by the generated row id. When no database manager is current, nothing is written and null
 * is returned.
 */
package app.session.store;

import android.content.ContentValues;

import core.SessionData;
import database.DatabaseManager;
import database.SqlDatabase;
import model.SessionRecord;
import provider.DatabaseHolder;
import app.json.JsonCallable;

public final class SessionInsertTask implements JsonCallable {
    public final SessionMapper mapper;
    public final SessionData sessionData;

    public SessionInsertTask(SessionMapper mapper, SessionData sessionData) {
        this.mapper = mapper;
        this.sessionData = sessionData;
    }

    @Override
    public final Object call() {
        SessionData data = this.sessionData;
        DatabaseManager adapter = DatabaseHolder.current();
        // Callers must handle a null result, since this branch is skipped whenever DatabaseHolder
        // has no current manager.
        if (adapter != null) {
            ContentValues values = new ContentValues();
            values.put("core_session_id", data.getId());
            values.put("os", data.getOs());
            values.put("uuid", data.getUuid());
            values.put("core_session_version", data.getVersion());
            values.put("app_version", data.getAppVersion());
            values.put("started_at", data.getStartTimestampMicros());
            SqlDatabase db = adapter.getDatabase();
            try {
                long rowId = db.insert("apm_session_table", values);
                // The insert's row id becomes the local session id as text; for example, row 42
                // gives "42".
                String sessionId = String.valueOf(rowId);
                String coreSessionId = data.getId();
                String os = data.getOs();
                // A null app version is stored as null in the row but reported as an empty string
                // in the returned record.
                String appVersion = data.getAppVersion() != null ? data.getAppVersion() : "";
                String uuid = data.getUuid();
                // A fresh session starts with duration 0 and termination code -1. The start nano
                // time goes only into the record and is not written to the table.
                return new SessionRecord(
                        sessionId,
                        coreSessionId,
                        os,
                        appVersion,
                        uuid,
                        0L,
                        data.getStartTimestampMicros(),
                        data.getStartNanoTime(),
                        data.getVersion(),
                        -1
                );
            } finally {
                // acquires and releases the database lock once the insert is done
                synchronized (db) {
                }
            }
        }
        return null;
    }
}
