/*
 * Predicate over state entries that returns true when either the key or the value is null. It
 * therefore selects incomplete entries rather than keeping valid ones.
 */
package app.attachment;

import com.instabug.library.model.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullEntryFilter extends Lambda implements Function1 {
    public static final NullEntryFilter INSTANCE = new NullEntryFilter();

    public NullEntryFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        State.StateItem entry = (State.StateItem) obj;
        Intrinsics.checkNotNullExpressionValue(entry, "(key, value)");
        String key = entry.getKey();
        Object value = entry.getValue();
        // An entry with both parts null also returns true.
        return Boolean.valueOf(key == null || value == null);
    }
}
