/*
 * Hands out a new ComponentBuilder on every get, bound to the component reached through the stored
 * component's component field.
 */
package app.di;

import inject.Provider2;

public final class ComponentProvider implements Provider2 {
    public final AppComponent component;

    public ComponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ComponentBuilder(component.component);
    }
}
