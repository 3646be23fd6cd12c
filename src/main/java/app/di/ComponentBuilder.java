/*
 * Collects arguments and a saved state handle for one AppComponent and turns them into an
 * AppComponentHolder. setArguments rejects null through getClass and returns the builder for
 * chaining. The build method then requires both values through ErrorReporter.requireSet before
 * constructing the holder.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import errors.ErrorReporter;
import users.UserRepositoryApi;

public final class ComponentBuilder implements ComponentBuilderBase {
    public final AppComponent component;
    public UserRepositoryApi.Builder arguments;
    public SavedStateHandle lifecycleOwner;

    public ComponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public final ComponentBuilder setArguments(UserRepositoryApi.Builder arguments) {
        arguments.getClass();
        this.arguments = arguments;
        return this;
    }

    public final AppComponentHolder build() {
        // The handle is checked before the arguments, so if both are missing, the error from
        // requireSet concerns SavedStateHandle.
        ErrorReporter.requireSet(SavedStateHandle.class, this.lifecycleOwner);
        ErrorReporter.requireSet(UserRepositoryApi.Builder.class, this.arguments);
        return new AppComponentHolder(this.component, this.lifecycleOwner, this.arguments);
    }
}
