/*
 * Supplies a one-element set holding 32 on each invoke; INSTANCE is the shared stateless instance.
 */
package app.core2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultSizeProvider extends Lambda implements Function0 {
    public static final DefaultSizeProvider INSTANCE = new DefaultSizeProvider();

    public DefaultSizeProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return kotlin.collections.SetsKt.setOf(32);
    }
}
