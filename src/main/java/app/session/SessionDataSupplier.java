/*
 * Zero-argument function that returns the shared SessionDataStore instance; its static instance
 * field is the copy of the function meant for reuse.
 */
package app.session;

import functions.Function0;
import internal.Lambda;
import runtime.Lazy;
import sessioncore.SessionLocator;
import sessiondata.SessionDataStore;

public final class SessionDataSupplier extends Lambda implements Function0 {

    public static final SessionDataSupplier instance = new SessionDataSupplier();

    public SessionDataSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        return SessionDataStore.instance;
    }
}
