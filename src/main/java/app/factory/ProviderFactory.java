/*
 * Supplies a new FactoryProduct on every get call; one shared factory lives in the nested holder.
 */
package app.factory;

import app.inject.Provider2;

public final class ProviderFactory implements Provider2 {

    @Override
    public final Object get() {
        return new FactoryProduct();
    }

    public static final class InstanceHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }
}
