/*
 * Predicate over state entries that returns true only for an entry whose key equals
 * "current_activity"; one stateless shared INSTANCE serves every caller.
 */
package app.attachment;

import com.instabug.library.model.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurrentActivityFilter extends Lambda implements Function1 {
    public static final CurrentActivityFilter INSTANCE = new CurrentActivityFilter();

    public CurrentActivityFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        State.StateItem entry = (State.StateItem) obj;
        Intrinsics.checkNotNullExpressionValue(entry, "(key, _)");
        // The result is boxed because Function1 returns Object, and a null key simply yields
        // false.
        return Boolean.valueOf(Intrinsics.areEqual(entry.getKey(), "current_activity"));
    }
}
