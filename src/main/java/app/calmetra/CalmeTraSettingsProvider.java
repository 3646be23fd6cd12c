package app.calmetra;

import p20.a_2;
import q20.n_2;
import registry.CacheRegistry;

public final class CalmeTraSettingsProvider extends n_2 implements a_2 {

    public static final CalmeTraSettingsProvider INSTANCE = new CalmeTraSettingsProvider();

    public CalmeTraSettingsProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        CacheRegistry cacheRegistry = CacheRegistry.instance;
        // Returns the settings object built by the registry's first factory, so every caller of
        // this provider shares whatever instance that factory holds.
        return (CalmeTraSettings) CacheRegistry.firstFactory.getValue();
    }

}
