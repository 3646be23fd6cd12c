/*
 * One-argument function that returns the entry set of the Map it is given; any argument that is
 * not a Map fails with ClassCastException.
 */
package sessionsync;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntrySetMapper extends Lambda implements Function1 {
    public static final EntrySetMapper INSTANCE = new EntrySetMapper();

    public EntrySetMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((Map) obj).entrySet();
    }
}
