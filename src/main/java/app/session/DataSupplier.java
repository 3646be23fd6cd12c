/*
 * Zero-argument function that returns the shared SessionDataHolder instance; the static instance
 * field is the one copy meant for reuse.
 */
package app.session;

import functions.Function0;
import internal.Lambda;
import runtime.Lazy;
import sessioncore.SessionLocator;

public final class DataSupplier extends Lambda implements Function0 {

    public static final DataSupplier instance = new DataSupplier();

    public DataSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        return SessionDataHolder.instance;
    }
}
