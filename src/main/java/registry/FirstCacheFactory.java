/*
 * CacheRegistry's Lazy field secondFactory is built from this shared, stateless instance, despite
 * the mismatch between the two names.
 */
package registry;

import app.calmetra.CalmeTraDefaults;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory creating a new CalmeTraDefaults on each invoke.
 */
public final class FirstCacheFactory extends Lambda implements Function0 {
    public static final FirstCacheFactory instance = new FirstCacheFactory();

    public FirstCacheFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CalmeTraDefaults();
    }
}
