package app.di;

import androidx.lifecycle.u0_2;

import users.UserRepositoryApi;

/**
 * Holds the component, owner and arguments together; all fields are final and set only in the
 * constructor.
 */
public final class AppComponentHolder {
    public final AppComponent component;
    public final UserRepositoryApi.Builder arguments;
    public final u0_2 owner;

    public AppComponentHolder(AppComponent component, u0_2 owner, UserRepositoryApi.Builder arguments) {
        this.component = component;
        this.arguments = arguments;
        this.owner = owner;
    }
}
