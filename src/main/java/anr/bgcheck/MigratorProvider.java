/*
 * The factory behind Modules.availabilityHolder. It builds a BgAnrFeatureAvailability from the
 * crash settings and the ANR configuration provider, and Modules.getService casts that object to
 * BgAnrConfigurationProvider.
 */
package anr.bgcheck;

import anrconfig.AnrConfigModule;
import anrsettings.AnrConfigurationProvider;
import crash.settings.CrashSettings;
import settingslocator.SettingsLocator;

public final class MigratorProvider extends q20.n_2 implements p20.a_2 {
    public static final MigratorProvider instance = new MigratorProvider();

    public MigratorProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object properties = BgAnrFeatureAvailability.PROPERTIES;
        b20.m_2 cacheLazy = Modules.cacheHolder;
        CrashSettings crashSettings = SettingsLocator.getCrashSettings();
        AnrConfigurationProvider settings = (AnrConfigurationProvider) AnrConfigModule.configurationProvider.getValue();
        return new BgAnrFeatureAvailability(crashSettings, settings);
    }
}
