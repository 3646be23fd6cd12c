/*
 * Singleton one-argument function that takes a ReproProvider and returns its isModeTwo() value
 * boxed as an Object.
 */
package app.repro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenshotsProviderGetter extends Lambda implements Function1 {
    public static final ScreenshotsProviderGetter INSTANCE = new ScreenshotsProviderGetter();

    public ScreenshotsProviderGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p) {
        // A non-ReproProvider argument throws ClassCastException; null passes the cast and fails
        // the next check.
        ReproProvider provider = (ReproProvider)p;
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider.isModeTwo();
    }
}
