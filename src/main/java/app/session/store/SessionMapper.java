/*
 * Turns stored session rows into SessionRecord objects and builds parameter lists for SQL.
 * fromCursor reads the cursor's current row by column name, and placeholders builds a
 * parenthesized list of ? marks.
 */
package app.session.store;

import android.database.Cursor;

import model.SessionRecord;
import storage.StorageService;
import time.TimeSource;

public final class SessionMapper {
    public final StorageService database;
    public final TimeSource clock;

    public SessionMapper(StorageService database, TimeSource clock) {
        this.database = database;
        this.clock = clock;
    }

    /**
     * Reads only the row the cursor currently points at, so the caller must position it first.
     * Column indexes are found by name on each call, so column order in the query doesn't matter,
     * but every listed column must be selected.
     */
    public static SessionRecord fromCursor(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("session_id");
        int coreIndex = cursor.getColumnIndex("core_session_id");
        int versionIndex = cursor.getColumnIndex("core_session_version");
        int osIndex = cursor.getColumnIndex("os");
        int appVersionIndex = cursor.getColumnIndex("app_version");
        int uuidIndex = cursor.getColumnIndex("uuid");
        int durationIndex = cursor.getColumnIndex("duration");
        int startIndex = cursor.getColumnIndex("started_at");
        int terminationIndex = cursor.getColumnIndex("termination_code");
        int syncIndex = cursor.getColumnIndex("sync_status");

        String id = cursor.getString(idIndex);
        String coreId = cursor.getString(coreIndex);
        String os = cursor.getString(osIndex);
        String appVersion = cursor.getString(appVersionIndex);
        String uuid = cursor.getString(uuidIndex);
        long duration = cursor.getLong(durationIndex);
        long startMicros = cursor.getLong(startIndex);
        String version = cursor.getString(versionIndex);
        int termination = cursor.getInt(terminationIndex);
        cursor.getInt(syncIndex);

        // The nano start time is not stored, so records rebuilt from rows carry 0 for it.
        return new SessionRecord(id, coreId, os, appVersion, uuid, duration, startMicros, 0L, version, termination);
    }

    /**
     * For example, count 3 yields "(?,?,?)". A count of 0 or less yields "()", and no comma
     * follows the last mark.
     */
    public static String placeholders(int count) {
        java.lang.StringBuilder sb = new java.lang.StringBuilder("(");
        for (int index = 0; index < count; index++) {
            sb.append("?");
            if (index < count - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
