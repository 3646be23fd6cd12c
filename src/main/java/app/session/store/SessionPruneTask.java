/*
 * Deletes all but the newest keepCount sessions from apm_session_table, treating a higher
 * session_id as newer. It returns the number of deleted rows, or 0 when no database manager is
 * available.
 */
package app.session.store;

import com.instabug.apm.di.i;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import app.json.JsonCallable;
import util.SqlUtils;

public final class SessionPruneTask implements JsonCallable {
    public final int keepCount;

    public SessionPruneTask(int keepCount) {
        this.keepCount = keepCount;
    }

    @Override
    public final Object call() {
        DatabaseManager adapter = i.P();
        int deleted = 0;
        if (adapter != null) {
            SQLiteDatabaseWrapper db = adapter.openDatabase();
            int limit = keepCount;
            // With keepCount 5, the subquery selects the five highest session_id values and every
            // other row is deleted. The limit is concatenated into the SQL text rather than bound
            // as a parameter.
            String whereClause = SqlUtils.joinClauses("session_id NOT IN (",
                    "SELECT session_id FROM apm_session_table ORDER BY session_id DESC LIMIT " + limit,
                    ")");
            deleted = db.delete("apm_session_table", whereClause, null);
        }
        return deleted;
    }
}
