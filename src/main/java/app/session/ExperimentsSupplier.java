/*
 * Zero-argument function that returns the shared SessionConfigurations instance;
 * ExperimentsSaveTask reads that same instance for the experiments flag and the limit.
 */
package app.session;

import functions.Function0;
import internal.Lambda;
import runtime.Lazy;
import sessionconfig.SessionConfigurations;
import sessioncore.SessionLocator;

public final class ExperimentsSupplier extends Lambda implements Function0 {

    public static final ExperimentsSupplier instance = new ExperimentsSupplier();

    public ExperimentsSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        return SessionConfigurations.instance;
    }
}
