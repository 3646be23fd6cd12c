/*
 * A zero-argument function with one shared instance that returns a new, empty HashMap on each
 * call. PrefsCacheHolder passes it in as the initializer of its lazy value.
 */
package instabug.prefs;

import java.util.HashMap;

import ktfunctions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyMapFactory extends Lambda implements Function0 {

    public static final EmptyMapFactory INSTANCE = new EmptyMapFactory();

    public EmptyMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new HashMap<>();
    }
}
