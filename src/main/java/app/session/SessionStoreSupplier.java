package app.session;

import app.foreground.ActivityForegroundChecker;
import functions.Function0;
import internal.Lambda;
import runtime.Lazy;
import sessioncore.SessionLocator;

/**
 * Supplies the shared ActivityForegroundChecker instance.
 */
public final class SessionStoreSupplier extends Lambda implements Function0 {

    public static final SessionStoreSupplier instance = new SessionStoreSupplier();

    public SessionStoreSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The lazy value is read but not used.
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        return ActivityForegroundChecker.instance;
    }
}
