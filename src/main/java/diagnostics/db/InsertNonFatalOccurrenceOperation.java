/*
 * When invoked with a SQLiteDatabase, converts the held IBGContentValues to ContentValues, inserts
 * them as one row into non_fatal_occurrence, and returns the result of insertWithOnConflict.
 */
package diagnostics.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;

public final class InsertNonFatalOccurrenceOperation extends Lambda implements Function1 {
    public final String table;
    public final String nullColumnHack;
    public final IBGContentValues values;

    public InsertNonFatalOccurrenceOperation(IBGContentValues values) {
        super(1);
        table = "non_fatal_occurrence";
        nullColumnHack = null;
        this.values = values;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase receiver = (SQLiteDatabase) obj;
        ContentValues values = this.values.toContentValues();
        // Conflict mode 4 differs from the 5 that InsertNonFatalOperation passes, so a clashing
        // row is handled differently in the two tables. A null nullColumnHack gives no fallback
        // column for an empty row.
        return receiver.insertWithOnConflict(table, nullColumnHack, values, 4);
    }
}
