/*
 * Binds the captured event into a compiled insert SQLiteStatement and runs executeInsert,
 * returning the new row id as a Long, or -1 when the insert fails.
 */
package app.eventstore;

import android.database.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventUpsertStatement extends Lambda implements Function1 {
    public final com.instabug.library.diagnostics.sdkEvents.models.a $event;

    public EventUpsertStatement(com.instabug.library.diagnostics.sdkEvents.models.a sdkEvent) {
        super(1);
        this.$event = sdkEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement sQLiteStatement = (SQLiteStatement) obj;
        Intrinsics.checkNotNullParameter(sQLiteStatement, "$this$execPreparedSQL");
        com.instabug.library.diagnostics.sdkEvents.models.a sdkEvent = this.$event;
        // With the INSERT OR REPLACE that SdkEventStore compiles, slot 1 is the key written, slot
        // 2 the key whose current count is read, and slot 3 the amount added to that count.
        sQLiteStatement.bindString(1, sdkEvent.b());
        sQLiteStatement.bindString(2, sdkEvent.b());
        sQLiteStatement.bindString(3, String.valueOf(sdkEvent.a()));
        return Long.valueOf(sQLiteStatement.executeInsert());
    }
}
