/*
 * A zero-argument Kotlin lambda singleton that returns a set holding 4 and 32 each time it is
 * invoked.
 */
package app.core2;

public final class SizeListProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SizeListProvider INSTANCE = new SizeListProvider();

    public SizeListProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.collections.SetsKt.setOf(new Integer[]{4, 32});
    }
}
