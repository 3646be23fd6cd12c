/*
 * Launcher subcomponent that takes the analytics executor, event factory, work context and
 * analytics client provider from its parent and combines them into an address launcher provider.
 * That provider is wrapped once in DoubleCheck.provider at construction. Each create call asks the
 * wrapper for the launcher and returns a new controller around it.
 */
package stripe.paymentsheet.di;

import addresselement.LauncherComponent;

import addresslauncher.AddressLauncher;
import addresslauncher.AddressLauncherController;
import addresslauncher.AddressLauncherProvider;

import analyticsclient.AnalyticsClient;

import analyticsrequests.AnalyticsExecutor;

import app.provider2.Provider2;

import coroutines.WorkContext;

import injection.DoubleCheck;

import paymentevents.EventFactoryProvider;

public final class DefaultLauncherComponent implements LauncherComponent {
    public Provider2<AddressLauncher> launcherProvider;

    public DefaultLauncherComponent(PaymentSheetLauncherComponent parent) {
        AnalyticsExecutor customerState = parent.customerState;
        EventFactoryProvider eventFactory = parent.eventFactory;
        Provider2<WorkContext> workContext = parent.workContext;
        Provider2<AnalyticsClient> analyticsProvider = parent.analyticsProvider;
        this.launcherProvider = DoubleCheck.provider(new AddressLauncherProvider(customerState, eventFactory, workContext, analyticsProvider));
    }

    @Override
    public final AddressLauncherController create() {
        AddressLauncher launcher = this.launcherProvider.get();
        return new AddressLauncherController(launcher);
    }
}
