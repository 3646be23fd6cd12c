/*
 * Runnable that drops bugs_table, if it exists, on the connection held by the given
 * DatabaseManager. It asks the manager to open first, runs the statement only when the connection
 * reports open, and otherwise records a failure. Exceptions are reported as non-fatal and logged
 * instead of propagating, and so is OutOfMemoryError.
 */
package app.db;

import android.annotation.SuppressLint;

import lorrarel.CrashReporting;

import java.util.Arrays;

public final class DropTableTask implements Runnable {
    public final String sql;
    public final DatabaseManager database;

    public DropTableTask(DatabaseManager database) {
        this.database = database;
        this.sql = "DROP TABLE IF EXISTS bugs_table";
    }

    @SuppressLint({"ERADICATE_NULLABLE_DEREFERENCE"})
    public final void run() {
        DatabaseManager database = this.database;
        database.ensureOpen();
        try {
            if (database.isOpen()) {
                database.db.execSQL(this.sql);
                return;
            }
            database.logFailure("DB execution a sql failed");
        } catch (Exception e) {
            CrashReporting.reportNonFatal(0, "DB execution a sql failed: " + e.getMessage() + Arrays.toString(e.getStackTrace()), e);
            database.logFailure("DB execution a sql failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        } catch (OutOfMemoryError e2) {
            CrashReporting.reportNonFatal(0, "DB execution a sql failed: " + e2.getMessage() + Arrays.toString(e2.getStackTrace()), e2);
            database.logFailure("DB execution a sql failed due to: " + e2.getMessage() + Arrays.toString(e2.getStackTrace()));
        }
    }
}
