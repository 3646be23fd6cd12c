/*
 * Zero-argument function whose invoke returns that provider class's static field a unchanged,
 * typed as Object. The static instance field is the copy of the function meant for reuse.
 */
package app.session;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import sessioncore.SessionLocator;

/**
 * Supplies the shared app-foreground provider (com.instabug.library.sessionV3.providers.b).
 */
public final class SessionStoreSupplier extends Lambda implements Function0 {

    public static final SessionStoreSupplier instance = new SessionStoreSupplier();

    public SessionStoreSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        return com.instabug.library.sessionV3.providers.b.a;
    }
}
