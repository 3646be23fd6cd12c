/*
 * Reads and clears execution traces stored in a database, through a TraceStore shared process-wide
 * and a DanglingTraceStore. Construction wires these stores and prepares the schema. After that,
 * getSessionTraces returns the finished traces of one session. deleteIncompleteTraces logs and
 * removes traces whose duration is still -1, in both the main and the dangling tables. Database
 * errors during reads are logged and reported as non-fatal rather than thrown.
 */
package app.traces;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;

import lorrarel.CrashReporting;

import database.DatabaseManager;
import database.SqlDatabase;

import di.DatabaseHolder;

import app.session.store.SessionDao;

import tracedata.ExecutionTrace;

import tracing.DanglingTraceStore;
import tracing.TraceStore;

public final class ExecutionTraceStore {
    public final TraceStore store;
    public final DanglingTraceStore danglingTraces;
    public final SessionDao settings;

    public ExecutionTraceStore() {
        TraceStore traceStore;
        // The lock on DatabaseHolder makes concurrent constructors share one TraceStore instead of
        // each creating its own.
        synchronized (DatabaseHolder.class) {
            if (DatabaseHolder.traceStore == null) {
                DatabaseHolder.traceStore = new TraceStore();
            }
            traceStore = DatabaseHolder.traceStore;
        }
        store = traceStore;
        danglingTraces = DatabaseHolder.createDanglingStore();
        // These setup steps run on every construction, in this order: upgrade, create tables,
        // obtain the SessionDao, then indexes.
        DatabaseHolder.upgradeSchema();
        DatabaseHolder.createTables();
        settings = DatabaseHolder.run();
        DatabaseHolder.ensureIndexes();
    }

    public final ArrayList<ExecutionTrace> getSessionTraces(String sessionId) {
        TraceStore traceStore = this.store;
        DatabaseManager databaseManager = traceStore.databaseManager;
        // Without a database manager there is nothing to read, and null is returned, the same
        // result as a failed query.
        if (databaseManager != null) {
            SqlDatabase databaseProvider = databaseManager.getDatabase();
            Cursor cursor = null;
            try {
                // Only rows with duration above 0 match, so unfinished traces marked -1 and
                // zero-length ones are excluded. The duration bound is passed as the string "0".
                cursor = databaseProvider.query("execution_traces", null, "session_id = ? AND duration > ?", new String[]{sessionId, "0"}, null);
                ArrayList<ExecutionTrace> traces = traceStore.readTraces(databaseProvider, cursor);
                synchronized (databaseProvider) {
                }
                return traces;
            } catch (Exception e) {
                traceStore.logger.logError("DB execution a sql failed: " + e.getMessage(), e);
                CrashReporting.reportNonFatal(0, "DB execution a sql failed: " + e.getMessage(), e);
                return null;
            } finally {
                // The cursor is closed on success and on failure alike, after the traces have been
                // read from it.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    public final void deleteIncompleteTraces() {
        TraceStore traceStore = this.store;
        DatabaseManager databaseManager = traceStore.databaseManager;
        if (databaseManager != null) {
            SqlDatabase databaseProvider = databaseManager.getDatabase();
            Cursor cursor = null;
            ArrayList<ExecutionTrace> incompleteTraces = null;
            try {
                // Duration -1 marks a trace that was started but never ended.
                cursor = databaseProvider.rawQuery("select * from execution_traces where duration = -1");
                incompleteTraces = traceStore.readTraces(databaseProvider, cursor);
                synchronized (databaseProvider) {
                }
            } catch (Exception e) {
                traceStore.logger.logError("DB execution a sql failed: " + e.getMessage(), e);
                CrashReporting.reportNonFatal(0, "DB execution a sql failed: " + e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // If the read failed, the list stays null and logging is skipped, but the delete below
            // still runs.
            if (incompleteTraces != null) {
                for (ExecutionTrace executionTrace : incompleteTraces) {
                    String name = executionTrace.name;
                    if (name != null) {
                        // Example: a trace named load is logged as Execution trace "load" wasn't
                        // saved because it didn't end last session.
                        traceStore.logger.log("Execution trace \"$s\" wasn't saved because it didn't end last session.".replace("$s", name));
                    }
                }
            }
            SqlDatabase database = traceStore.databaseManager.getDatabase();
            database.execSql("delete from execution_traces where duration = -1");
            synchronized (database) {
            }
        }
        // The dangling table is cleared the same way, whether or not the main store had a database
        // manager.
        DanglingTraceStore danglingStore = this.danglingTraces;
        if (danglingStore.databaseManager != null) {
            ArrayList<ExecutionTrace> danglingTraceList = danglingStore.query("select * from dangling_execution_traces where duration = -1");
            if (danglingTraceList != null) {
                Iterator<ExecutionTrace> it = danglingTraceList.iterator();
                while (it.hasNext()) {
                    ExecutionTrace next = it.next();
                    String name = next.name;
                    if (name != null) {
                        danglingStore.logger.log("Execution trace \"$s\" wasn't saved because it didn't end last session.".replace("$s", name));
                    }
                }
            }
            SqlDatabase database2 = danglingStore.databaseManager.getDatabase();
            database2.execSql("delete from dangling_execution_traces where duration = -1");
            synchronized (database2) {
            }
        }
    }
}
