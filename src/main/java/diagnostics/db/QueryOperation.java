/*
 * When invoked with a SQLiteDatabase, runs query with the stored table, columns, filter, grouping,
 * ordering and limit, and returns the resulting cursor wrapped in an IBGCursor.
 */
package diagnostics.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.instabug.library.internal.storage.cache.dbv2.IBGCursor;
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg;

public final class QueryOperation extends Lambda implements Function1 {
    public final String table;
    public final String[] columns;
    public final String selection;
    public final List selectionArgs;
    public final String groupBy;
    public final String having;
    public final String orderBy;
    public final String limit;

    /**
     * SQLiteDatabase.query treats a null columns array as every column and leaves out any clause
     * given as null. limit is text such as "10".
     */
    public QueryOperation(String table, String[] columns, String selection, List selectionArgs, String groupBy, String having, String orderBy, String limit) {
        super(1);
        this.table = table;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase receiver = (SQLiteDatabase) obj;
        // Each list entry fills one ? in selection, in order.
        String[] selectionArgs = IBGWhereArg.argsListToStringArray(this.selectionArgs);
        Cursor query = receiver.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        // The cursor is not closed here; it is returned open inside the IBGCursor.
        return new IBGCursor(query);
    }
}
