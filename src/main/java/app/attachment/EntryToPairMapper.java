/*
 * Maps each state entry to a RequestParameter that carries the entry's key and value unchanged,
 * through one stateless shared INSTANCE.
 */
package app.attachment;

import com.instabug.library.model.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.instabug.library.networkv2.request.RequestParameter;

public final class EntryToPairMapper extends Lambda implements Function1 {
    public static final EntryToPairMapper INSTANCE = new EntryToPairMapper();

    public EntryToPairMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        State.StateItem entry = (State.StateItem) obj;
        Intrinsics.checkNotNullExpressionValue(entry, "(key, value)");
        // Null keys or values pass through as they are; NullEntryFilter is the predicate that
        // flags such entries.
        return new RequestParameter<>(entry.getKey(), entry.getValue());
    }
}
