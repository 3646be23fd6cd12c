/*
 * Root component that wires its providers once, in its constructor, from an application, a
 * platform module and an executor module.
 */
package app.di;

import android.app.Application;

import androidx.compose.ui.platform.n2_2;

import com.google.android.gms.internal.measurement.u2_2;

import env.Environment2;
import factories.CachingProvider;
import factories.ValueFactory;
import inject.Provider2;
import app.pipeline.ExecutorSupplier;

public final class AppComponent {
    public final Application application;
    public final AppComponent component;
    public ComponentProvider componentProvider;
    public Provider2<Environment2> gatewayProvider;
    public final n2_2 platformModule;
    public ViewModelProviderFactory viewModelProvider;

    public AppComponent(u2_2 executorModule, n2_2 platformModule, Application application) {
        // Points at itself, so ComponentProvider, which reads component.component, hands this same
        // instance to every ComponentBuilder it creates.
        this.component = this;
        this.application = application;
        this.platformModule = platformModule;
        this.componentProvider = new ComponentProvider(this);
        // The application is wrapped in a factory so that ApplicationProvider can null-check it on
        // each get; the view model factory then receives the application through that provider.
        final ValueFactory applicationFactory = ValueFactory.of(application);
        final ApplicationProvider applicationProvider = new ApplicationProvider(platformModule, applicationFactory);
        this.viewModelProvider = new ViewModelProviderFactory(platformModule, applicationProvider);
        // The executor module reaches consumers through ExecutorSupplier, wrapped by
        // CachingProvider, rather than being stored directly.
        this.gatewayProvider = CachingProvider.wrap(ExecutorSupplier.of(executorModule));
    }
}
