/*
 * Keeps per-key counts in the sdk_events table: deleteEvents removes rows by key, and
 * insertOrUpdateEvent adds an event's count to the row for its key. Both methods reach the
 * database through the connection held by the database callback and skip the database call when
 * that connection is null. An event is written only after it passes the name, count and
 * allowed-key checks and the shared RegexHolder pattern finds no match in its name.
 */
package app.eventstore;

import app.db.SqlUtils;
import app.reporting.ReportResponseHandler;
import app.tasks2.CountryCodeCallback;
import collections.CollectionHelper;
import common.ColumnDefinition;
import com.instabug.library.util.InstabugSDKLogger;
import diagnostics.db.CompileStatementOperation;
import diagnostics.db.DatabaseConnection;
import diagnostics.db.ZennoNorTable;
import instabug.analytics.SdkEvent;
import ipc.SdkCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import runtime.Intrinsics;
import text.Regex;
import text.Strings;
import validation.RegexHolder;

public final class SdkEventStore {
    public final SdkCallback database;
    public final CountryCodeCallback settings;

    public SdkEventStore(SdkCallback database, CountryCodeCallback settings) {
        this.database = database;
        this.settings = settings;
    }

    /**
     * A null collection does nothing; otherwise each key becomes one bound argument of a single
     * delete whose where clause is key IN followed by the generated placeholders.
     */
    public final void deleteEvents(Collection collection) {
        SdkCallback sdkCallback = this.database;
        sdkCallback.getClass();
        if (collection == null) {
            return;
        }
        List list = CollectionHelper.toList(collection);
        ColumnDefinition countColumnDefinition = ZennoNorTable.countColumn;
        String whereClause = "key IN ".concat(SqlUtils.placeholders(list));
        ArrayList whereArgs = SqlUtils.args(list);
        DatabaseConnection connection = (DatabaseConnection) sdkCallback.connection;
        if (connection != null) {
            connection.delete("sdk_events", whereClause, (List) whereArgs);
        }
    }

    /**
     * An invalid event gets a warning. A valid event whose name matches the shared pattern is
     * skipped without any log, and every other valid event is upserted and its result logged.
     */
    public final void insertOrUpdateEvent(SdkEvent sdkEvent) {
        CountryCodeCallback countryCodeCallback = this.settings;
        countryCodeCallback.getClass();
        String str = sdkEvent.name;
        boolean valid = false;
        // A blank name, or a count of zero or less, makes the event invalid before the allowed-key
        // set is consulted; a null set also leaves it invalid.
        if (!Strings.isBlank(str) && sdkEvent.count > 0) {
            // Only keys contained in the allowed set are stored
            Set allowedKeys = ((ReportResponseHandler) countryCodeCallback.callback).getAllowedKeys();
            valid = allowedKeys != null && allowedKeys.contains(str);
        }
        if (valid) {
            SdkCallback sdkCallback = this.database;
            sdkCallback.getClass();
            Regex regex = RegexHolder.regex;
            if (!regex.pattern.matcher(Intrinsics.stringPlus(str, " ")).find()) {
                ColumnDefinition countColumnDefinition = ZennoNorTable.countColumn;
                Long insert = null;
                DatabaseConnection connection = (DatabaseConnection) sdkCallback.connection;
                if (connection != null) {
                    // The stored count is the bound amount plus the key's existing count, or plus
                    // 0 when no row exists yet; for example, an existing 4 plus 3 stores 7.
                    insert = (Long) connection.execute("DB execution a sql failed", new CompileStatementOperation("INSERT OR REPLACE INTO sdk_events (key,count) VALUES( ?, COALESCE((SELECT count FROM sdk_events WHERE key=?),0)+?)", new EventUpsertStatement(sdkEvent)));
                }
                // A null result (no connection) and a -1 from executeInsert are both logged as
                // failures.
                InstabugSDKLogger.i("IBG-Core", insert != null && insert.longValue() > -1L ? Intrinsics.stringPlus("Succeeded insertOrUpdateEvent ", sdkEvent) : Intrinsics.stringPlus("Failed insertOrUpdateEvent ", sdkEvent));
                return;
            }
            return;
        }
        InstabugSDKLogger.w("IBG-Core", "Event: " + sdkEvent + " is invalid");
    }
}
