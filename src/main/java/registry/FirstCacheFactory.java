package registry;

import app.calmetra.CalmeTraDefaults;

import p20.Function0;

import q20.Lambda;

/**
 * Zero-argument factory creating a new CalmeTraDefaults on each invoke.
 */
public final class FirstCacheFactory extends Lambda implements Function0 {
    public static final FirstCacheFactory instance = new FirstCacheFactory();

    public FirstCacheFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CalmeTraDefaults();
    }
}
