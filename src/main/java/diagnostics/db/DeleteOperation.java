/*
 * When invoked with a SQLiteDatabase, deletes the rows of the given table that match a where
 * clause, filling its placeholders from a list of arguments, and returns the deleted-row count.
 */
package diagnostics.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg;

public final class DeleteOperation extends Lambda implements Function1 {
    public final String table;
    public final String whereClause;
    public final List whereArgs;

    public DeleteOperation(String table, String pattern, List patternArgs) {
        super(1);
        this.table = table;
        whereClause = pattern;
        whereArgs = patternArgs;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase receiver = (SQLiteDatabase) obj;
        // The argument list is turned into the String[] that delete expects, one entry per ? in
        // whereClause, in order.
        String[] whereArgs = IBGWhereArg.argsListToStringArray(this.whereArgs);
        return receiver.delete(table, whereClause, whereArgs);
    }
}
