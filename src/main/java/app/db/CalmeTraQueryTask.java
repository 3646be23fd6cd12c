/*
 * Runs one fixed query on the "fatal_hangs_table" table and returns the rows wrapped in a
 * DatabaseCursor, or null. Columns, selection, arguments, grouping, having and order are all null,
 * so the query asks for every column of every row in the storage order. run opens the helper first
 * and queries only if it then reports open; any exception or OutOfMemoryError is reported as
 * non-fatal and logged instead of being thrown.
 */
package app.db;

import android.annotation.SuppressLint;

import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg;

import lorrarel.CrashReporting;

import java.util.Arrays;
import java.util.List;

import safe.ResultAction;

public final class CalmeTraQueryTask implements ResultAction {

    public final DatabaseManager helper;
    public final String table;
    public final String groupBy;
    public final String[] columns;
    public final String selection;
    public final List selectionArgs;
    public final String having;
    public final String orderBy;

    public CalmeTraQueryTask(final DatabaseManager helper) {
        this.helper = helper;
        this.table = "fatal_hangs_table";
        this.columns = null;
        this.selection = null;
        this.selectionArgs = null;
        this.groupBy = null;
        this.having = null;
        this.orderBy = null;
    }

    @Override
    @SuppressLint("ERADICATE_NULLABLE_DEREFERENCE")
    public Object run() {
        // Ensuring that db is open.
        helper.ensureOpen();

        // Stays null when the database is not open or the query fails, so callers of run must
        // handle a null result.
        DatabaseCursor cursor = null;
        try {
            if (helper.isOpen()) {
                cursor = new DatabaseCursor(helper.database.query(
                        table,
                        columns,
                        selection,
                        IBGWhereArg.argsListToStringArray(selectionArgs),
                        groupBy,
                        having,
                        orderBy));
            } else {
                helper.logError("DB query faile");
            }
        } catch (Exception e) {
            CrashReporting.reportNonFatal(0, "DB query failed: " + e.getMessage() + Arrays.toString(e.getStackTrace()), e);
            helper.logError("DB query faile due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        } catch (OutOfMemoryError e) {
            CrashReporting.reportNonFatal(0, "DB query failed: " + e.getMessage() + Arrays.toString(e.getStackTrace()), e);
            helper.logError("DB query faile due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));

        }
        return cursor;
    }
}
