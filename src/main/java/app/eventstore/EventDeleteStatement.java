/*
 * Acts as a one-argument Kotlin function that fills a compiled SQLiteStatement from the captured
 * event and runs it with executeUpdateDelete, returning the number of affected rows as an Integer.
 * The SQL comes from whoever compiles the statement; this object only binds its three parameters.
 */
package app.eventstore;

import android.database.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventDeleteStatement extends Lambda implements Function1 {
    public final com.instabug.library.diagnostics.sdkEvents.models.a $event;

    public EventDeleteStatement(com.instabug.library.diagnostics.sdkEvents.models.a sdkEvent) {
        super(1);
        this.$event = sdkEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement sQLiteStatement = (SQLiteStatement) obj;
        // A missing statement fails here, before any parameter is bound.
        Intrinsics.checkNotNullParameter(sQLiteStatement, "$this$execPreparedSQL");
        com.instabug.library.diagnostics.sdkEvents.models.a sdkEvent = this.$event;
        // Positions are 1-based, and the a() value is bound as text to both positions 1 and 2.
        sQLiteStatement.bindString(1, String.valueOf(sdkEvent.a()));
        sQLiteStatement.bindString(2, String.valueOf(sdkEvent.a()));
        sQLiteStatement.bindString(3, sdkEvent.b());
        return Integer.valueOf(sQLiteStatement.executeUpdateDelete());
    }
}
