/*
 * Inserts one row into a named table with SQLite's replace-on-conflict rule, through the
 * connection owned by a DatabaseManager, and returns the result as a boxed long. The manager is
 * asked to open first. If it still is not open, -1L is returned after a failure is logged. If the
 * insert throws or runs out of memory, the error is reported and logged, and -1L is returned.
 */
package app.db;

import android.annotation.SuppressLint;

import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;

import lorrarel.CrashReporting;

import safe.ResultAction;

import java.util.Arrays;

public final class InsertWithReplaceTask implements ResultAction {
    public final String table;
    public final String nullColumnHack;
    public final IBGContentValues values;
    public final DatabaseManager database;

    public InsertWithReplaceTask(DatabaseManager database, String table, IBGContentValues values) {
        this.database = database;
        this.table = table;
        // Always null: no column is named for SQLite to fill in when the values are empty.
        this.nullColumnHack = null;
        this.values = values;
    }

    @SuppressLint({"ERADICATE_NULLABLE_DEREFERENCE"})
    public final Object run() {
        DatabaseManager database = this.database;
        database.ensureOpen();
        try {
            if (database.isOpen()) {
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes
                // on a unique key is deleted and the new one inserted; the result is the new row
                // id, or -1 if SQLite reports an error.
                return database.db.insertWithOnConflict(this.table, this.nullColumnHack, this.values.toContentValues(), 5);
            }
            database.logFailure("DB insertion with on conflict replace failed");
            return -1L;
        } catch (Exception e) {
            CrashReporting.reportNonFatal(0, "DB insertion with on conflict replace failed: " + e.getMessage() + Arrays.toString(e.getStackTrace()), e);
            database.logFailure("DB insertion with on conflict replace failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
            return -1L;
        } catch (OutOfMemoryError e2) {
            CrashReporting.reportNonFatal(0, "DB insertion with on conflict replace failed: " + e2.getMessage() + Arrays.toString(e2.getStackTrace()), e2);
            database.logFailure("DB insertion with on conflict replace failed due to: " + e2.getMessage() + Arrays.toString(e2.getStackTrace()));
            return -1L;
        }
    }
}
