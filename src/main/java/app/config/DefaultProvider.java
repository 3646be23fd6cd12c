/*
 * Supplies a new DefaultConfig on each get call, while InstanceHolder keeps one shared provider
 * instance.
 */
package app.config;

import inject.Provider2;

public final class DefaultProvider implements Provider2 {
    public static final class InstanceHolder {
        public static final DefaultProvider instance = new DefaultProvider();
    }

    @Override
    public final Object get() {
        return new DefaultConfig();
    }
}
