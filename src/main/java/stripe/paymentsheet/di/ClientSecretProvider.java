/*
 * Provides the client secret to the injection graph by pulling the sheet arguments from the
 * instance factory and returning their clientSecret field. Both values are required: a null
 * arguments object or a null secret fails its check instead of being returned.
 */
package stripe.paymentsheet.di;

import app.provider2.Provider2;

import bindings.BindingChecks;

import injection.InstanceFactory;

import ktinternal.ParameterChecks;

import launcherargs.SheetArgs;

public final class ClientSecretProvider implements Provider2 {
    public final DiModule module;
    public final Provider2<SheetArgs> argsProvider;

    public ClientSecretProvider(DiModule diModule, InstanceFactory instanceFactory) {
        this.module = diModule;
        this.argsProvider = instanceFactory;
    }

    @Override
    public final Object get() {
        SheetArgs args = this.argsProvider.get();
        this.module.getClass();
        ParameterChecks.checkNotNull("args", args);
        String clientSecret = args.clientSecret;
        BindingChecks.requireNonNull(clientSecret);
        return clientSecret;
    }
}
