/*
 * Zero-argument function that returns the ExperimentsHolder singleton, the listener that stores
 * the current holder and dispatches session start and finish events.
 */
package app.session;

import functions.Function0;
import internal.Lambda;
import runtime.Lazy;
import sessioncore.SessionLocator;

public final class ExperimentsHolderSupplier extends Lambda implements Function0 {

    public static final ExperimentsHolderSupplier instance = new ExperimentsHolderSupplier();

    public ExperimentsHolderSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        return ExperimentsHolder.instance;
    }
}
