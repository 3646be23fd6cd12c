package app.eventstore;

import android.database.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import instabug.analytics.SdkEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Binds the event to the upsert statement: key, key again for the subquery, then the count to add.
 */
public final class EventUpsertStatement extends Lambda implements Function1 {
    public final SdkEvent $event;

    public EventUpsertStatement(SdkEvent sdkEvent) {
        super(1);
        this.$event = sdkEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement sQLiteStatement = (SQLiteStatement) obj;
        Intrinsics.checkNotNullParameter(sQLiteStatement, "$this$execPreparedSQL");
        SdkEvent sdkEvent = this.$event;
        sQLiteStatement.bindString(1, sdkEvent.name);
        sQLiteStatement.bindString(2, sdkEvent.name);
        // The count is bound as text, and SQLite converts it to a number inside the addition.
        sQLiteStatement.bindString(3, String.valueOf(sdkEvent.count));
        return Long.valueOf(sQLiteStatement.executeInsert());
    }
}
