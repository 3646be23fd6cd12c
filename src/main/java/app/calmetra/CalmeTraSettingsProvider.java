/*
 * Zero-argument function whose singleton INSTANCE returns the value held by
 * CacheRegistry.firstFactory cast to CalmeTraSettings; a value of another type throws
 * ClassCastException.
 */
package app.calmetra;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import registry.CacheRegistry;

public final class CalmeTraSettingsProvider extends Lambda implements Function0 {

    public static final CalmeTraSettingsProvider INSTANCE = new CalmeTraSettingsProvider();

    public CalmeTraSettingsProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        CacheRegistry cacheRegistry = CacheRegistry.instance;
        return (CalmeTraSettings) CacheRegistry.firstFactory.getValue();
    }

}
