/*
 * Zero-argument function whose invoke always returns the shared ExperimentsStore instance. The
 * static instance field holds one copy of the function, so any caller that needs a Function0 for
 * that store can reuse it.
 */
package app.session;

import functions.Function0;
import internal.Lambda;
import runtime.Lazy;
import sessioncore.SessionLocator;
import sessiondata.ExperimentsStore;

public final class ConfigurationSupplier extends Lambda implements Function0 {

    public static final ConfigurationSupplier instance = new ConfigurationSupplier();

    public ConfigurationSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        return ExperimentsStore.instance;
    }
}
