/*
 * Keeps the active session record and the collaborators that session code uses: settings,
 * preferences, the session repository and a shared executor. The executor is fetched by name
 * during construction. persistDroppedSessions enforces the store limit and keeps a running dropped
 * count in preferences, and resetSyncStatus deletes rows whose sync status is 0.
 */
package session.tracking;

import android.content.SharedPreferences;

import apmdata.SessionRecord;

import apmlocator.DatabaseHolder;

import app.concurrent.MainThreadPoster;
import app.control.DeviceControls;
import app.control.NetworkLogData;
import app.session.store.SessionMapper;
import app.session.store.SessionPruneTask;

import dbstore.DatabaseManager;
import dbstore.SqlDatabase;

import diagnostics.TimeSource;

import java.util.concurrent.Executor;

import prefs.SafeSharedPreferences;

import storage.StorageService;

/**
 * Holds the current session together with the settings, preferences and storage it uses.
 */
public final class SessionState implements SessionController {
    /**
     * Volatile for readers that skip the lock; writers elsewhere assign it inside synchronized
     * blocks on this object.
     */
    public volatile SessionRecord currentSession;
    public final DeviceControls settings;
    public final Executor executor;
    public final NetworkLogData prefs;
    public final SessionMapper repository;
    public final StorageService errorHandler;
    public final TimeSource diagnostics;
    public Runnable pendingTask;

    public SessionState(DeviceControls settings, NetworkLogData proc, SessionMapper store, StorageService handle, TimeSource log) {
        this.settings = settings;
        prefs = proc;
        repository = store;
        errorHandler = handle;
        diagnostics = log;
        Executor ex;
        // The executor is taken under the DatabaseHolder class lock and then the MainThreadPoster
        // class lock, in that order.
        synchronized (DatabaseHolder.class) {
            int local = MainThreadPoster.threadCount;
            synchronized (MainThreadPoster.class) {
                ex = MainThreadPoster.getExecutor("sync-Executor");
            }
        }
        executor = ex;
    }

    /**
     * Drops sessions over the store limit and adds their number to the stored dropped count
     */
    public final void persistDroppedSessions() {
        NetworkLogData sp = prefs;
        // Does nothing when preferences or settings are missing or the store limit is off.
        if (sp != null) {
            DeviceControls ac = settings;
            if (ac != null
                    && ac.isStoreLimitEnabled()) {
                int locCnt = ac.getStoreLimit();
                SessionMapper sr = repository;
                sr.getClass();
                SessionPruneTask pruneTask = new SessionPruneTask(locCnt);
                Integer fallback = 0;
                // A database failure returns the fallback 0, which leaves the stored count
                // untouched.
                int count = (Integer) sr.database.runOrDefault(pruneTask, fallback);
                if (count > 0) {
                    SafeSharedPreferences s = sp.prefs;

                    // The new count adds to the saved one: 4 already saved and 3 pruned gives 7;
                    // with no preference store, the saved value is taken as 0.
                    int saved = s != null ? s.getInt("DROPPED_SESSION_COUNT_STORE_LIMIT", 0) : 0;
                    int newCount = saved + count;
                    SharedPreferences.Editor te = sp.editor;
                    if (te != null) {
                        te.putInt("DROPPED_SESSION_COUNT_STORE_LIMIT", newCount).apply();
                    }
                }
            }
        }
    }

    public final void resetSyncStatus() {
        repository.getClass();

        DatabaseManager dbm = DatabaseHolder.getDatabaseManager();
        // Without a database manager nothing is deleted.
        if (dbm != null) {
            SqlDatabase db = dbm.openDatabase();
            db.delete("apm_session_table", "sync_status = ?", new String[]{String.valueOf(0)});
            synchronized(db) {}
        }
    }

    public final synchronized SessionRecord getCurrentSession() {
        return currentSession;
    }
}
