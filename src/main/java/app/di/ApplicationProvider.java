/*
 * Returns the Application from its source on each get, failing instead of returning null.
 */
package app.di;

import android.app.Application;

import androidx.compose.ui.platform.n2_2;

import checks.ParameterChecks;
import factories.ValueFactory;
import inject.Provider2;

public final class ApplicationProvider implements Provider2 {

    public final n2_2 module;

    public final Provider2<Application> applicationSource;

    public ApplicationProvider(n2_2 module, ValueFactory applicationSource) {
        this.module = module;
        this.applicationSource = applicationSource;
    }

    @Override
    public final Object get() {
        Application application = applicationSource.get();
        // Only the module reference is checked here, so a null module fails before the application
        // itself is checked.
        this.module.getClass();
        ParameterChecks.requireNonNull("application", application);
        return application;
    }
}
