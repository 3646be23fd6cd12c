/*
 * One Kotlin function class serves two unrelated one-argument actions, selected by kind, with
 * payload holding the data each action needs.
 */
package app.threads;

import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProcessingFunction extends Lambda implements Function1 {
    // 0 appends the trace header to a stack trace builder, otherwise runs the payload as SQL
    public final int kind;
    /**
     * A StackTraceInfo when kind is 0, otherwise an SQL statement string. A mismatched pairing
     * fails with ClassCastException on invoke.
     */
    public final Object payload;

    public ProcessingFunction(int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                StringBuilder sb = (StringBuilder) obj;
                String header = ((StackTraceInfo) this.payload).header;
                // A null header adds nothing and leaves the builder untouched.
                if (header != null) {
                    sb.append(header).append("\n");
                }
                return Unit.INSTANCE;
            default:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                database.execSQL((String) this.payload);
                return Unit.INSTANCE;
        }
    }
}
