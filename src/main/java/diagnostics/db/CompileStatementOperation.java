/*
 * Bundles a SQL string with a follow-up function into a one-argument function over a
 * SQLiteDatabase. Invoking it compiles the SQL into a SQLiteStatement and returns whatever the
 * follow-up function gives for that statement.
 */
package diagnostics.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CompileStatementOperation extends Lambda implements Function1 {
    public final String sql;
    public final Function1 operation;

    public CompileStatementOperation(String sql, Function1 operation) {
        super(1);
        this.sql = sql;
        this.operation = operation;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase receiver = (SQLiteDatabase) obj;
        SQLiteStatement statement = receiver.compileStatement(sql);
        // A null statement skips the follow-up function, and the whole call returns null.
        return statement == null ? null : operation.invoke(statement);
    }
}
