/*
 * CacheRegistry's Lazy field firstFactory is built from this shared, stateless instance, despite
 * the mismatch between the two names.
 */
package registry;

import app.calmetra.CalmeTraSettingsImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory creating a new CalmeTraSettingsImpl on each invoke.
 */
public final class SecondCacheFactory extends Lambda implements Function0 {
    public static final SecondCacheFactory instance = new SecondCacheFactory();

    public SecondCacheFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CalmeTraSettingsImpl();
    }
}
