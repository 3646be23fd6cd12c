/*
 * Loads the app-launch rows recorded for one session from a launch database shared by the whole
 * process. The constructor creates that database on first use under a lock on DatabaseHolder and
 * takes the session DAO and data source from the same holder. getAppLaunchesForSession queries the
 * "app_launch" table and has the database turn the cursor into a list; it returns null when there
 * is no database manager or the query fails.
 */
package app.launch;

import android.database.Cursor;

import java.util.ArrayList;

import lorrarel.CrashReporting;

import app.session.store.SessionDao;

import database.DatabaseManager;
import database.SqlDatabase;

import datasource.LaunchDataSource;

import launches.LaunchDatabase;

import logging.TimeSource;

import provider.DatabaseHolder;

public final class AppLaunchStore {
    public final LaunchDatabase database;
    public final SessionDao sessionLogger;
    public final LaunchDataSource dataSource;

    public AppLaunchStore() {
        LaunchDatabase launchDatabase;
        // Only the first store to get here creates the LaunchDatabase; every later store, on any
        // thread, reuses the same instance.
        synchronized (DatabaseHolder.class) {
            if (DatabaseHolder.instance == null) {
                DatabaseHolder.instance = new LaunchDatabase(0);
            }
            launchDatabase = DatabaseHolder.instance;
        }
        this.database = launchDatabase;
        this.sessionLogger = DatabaseHolder.getSessionDao();
        this.dataSource = DatabaseHolder.getDataSource();
    }

    public final ArrayList getAppLaunchesForSession(String sessionId) {
        String str;
        LaunchDatabase launchDatabase = this.database;
        // A null manager skips the query and returns null, the same result as a failed query.
        DatabaseManager databaseManager = (DatabaseManager) launchDatabase.databaseManager;
        Cursor cursor = null;

        if (databaseManager != null) {
            SqlDatabase db = databaseManager.getDatabase();
            try {
                String columnName = "session_id = ?";
                // The session id goes in as a bind argument for the "?" placeholder, so it is
                // never spliced into the SQL text.
                cursor = db.query("app_launch", null, columnName, new String[]{sessionId}, null);
                ArrayList launches = launchDatabase.readLaunches(db, cursor);
                synchronized (db) {}
                return launches;
            } catch (Exception e) {
                ((TimeSource) launchDatabase.timeSource).logError("Error while getting app launches for session: " + e.getMessage(), e);
                // Callers get null here, not an exception, so null can mean failure while an empty
                // list means no launches.
                str = "Error while getting app launches for session: " + e.getMessage();
                CrashReporting.reportNonFatal(0, str, e);
                return null;
            } finally {
                // The cursor is still null when the query itself threw, so it is only closed once
                // it exists.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
