/*
 * Holds, in final fields, the component, saved state handle and argument builder that
 * ComponentBuilder.build passes in after checking that the handle and arguments are set.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import users.UserRepositoryApi;

public final class AppComponentHolder {
    public final AppComponent component;
    public final UserRepositoryApi.Builder arguments;
    public final SavedStateHandle owner;

    public AppComponentHolder(AppComponent component, SavedStateHandle owner, UserRepositoryApi.Builder arguments) {
        this.component = component;
        this.arguments = arguments;
        this.owner = owner;
    }
}
