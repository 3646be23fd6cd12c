/*
 * Injection provider that returns the address launcher event reporter from the wrapped provider
 * unchanged, after checking that it is non-null. The getClass call on the module only forces a
 * null check; the module contributes nothing else to the result.
 */
package stripe.paymentsheet.di;

import addressreporting.AddressLauncherEventReporter;

import app.provider2.Provider2;

import ktinternal.ParameterChecks;

public final class AddressLauncherReporterProvider implements Provider2 {
    public final DiModule module;
    public final Provider2<AddressLauncherEventReporter> reporterProvider;

    public AddressLauncherReporterProvider(DiModule diModule, Provider2<AddressLauncherEventReporter> reporterProvider) {
        this.module = diModule;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public final Object get() {
        AddressLauncherEventReporter reporter = this.reporterProvider.get();
        this.module.getClass();
        ParameterChecks.checkNotNull("defaultAddressLauncherEventReporter", reporter);
        return reporter;
    }
}
