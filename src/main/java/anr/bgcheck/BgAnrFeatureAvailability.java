/*
 * Decides whether background ANR detection is enabled by combining app-context readiness, crash
 * reporting availability, ANR availability and a persisted flag. The flag is stored through a
 * PersistedValue created from BG_ANR_AVAILABILITY, so it starts as true. It changes only through
 * setAvailable, which FeatureFlagsCallback calls with the value parsed from a features response.
 */
package anr.bgcheck;

import anrconfig.AnrConfigurationsProvider;
import app.core2.ContextProvider;
import crash.settings.CrashSettings;
import internal.Checks;
import internal.MutablePropertyRef;
import internal.ReflectionSupport;
import prefs.PersistedValue;
import prefsfactory.PersistedValueFactory;
import reflection.Property;

public final class BgAnrFeatureAvailability implements BgAnrConfiguration {
    /**
     * Single property reference handed to the persisted value on every read and write; index 0 is
     * its only entry.
     */
    public static final Property[] PROPERTIES;
    public final AnrConfigurationsProvider anrProvider;
    public final PersistedValue availability;
    public final CrashSettings crashesProvider;

    static {
        Property[] propertyArr = new Property[1];
        MutablePropertyRef propertyRef = new MutablePropertyRef(BgAnrFeatureAvailability.class, "isAvailable", "isAvailable()Z", 0);
        ReflectionSupport.factory.getClass();
        propertyArr[0] = propertyRef;
        PROPERTIES = propertyArr;
    }

    public BgAnrFeatureAvailability(CrashSettings crashSettings, AnrConfigurationsProvider anrConfigurationsProvider) {
        Checks.checkParameter("crashesConfigurationsProvider", crashSettings);
        Checks.checkParameter("anrConfigurationsProvider", anrConfigurationsProvider);
        this.crashesProvider = crashSettings;
        this.anrProvider = anrConfigurationsProvider;
        this.availability = PersistedValueFactory.create(BgAnrConstants.BG_ANR_AVAILABILITY);
    }

    @Override // anr.bgcheck.BgAnrConfiguration
    public final boolean isAvailable2() {
        return ((Boolean) this.availability.getValue(this, PROPERTIES[0])).booleanValue();
    }

    @Override // anr.bgcheck.BgAnrConfiguration
    public final boolean isEnabled() {
        // The checks short-circuit from left to right, so the persisted flag is read only after
        // the context is ready and both providers report availability.
        return ContextProvider.isReady() && this.crashesProvider.isCrashReportingAvailable2() && this.anrProvider.isAvailable() && isAvailable2();
    }

    @Override // anr.bgcheck.BgAnrConfiguration
    public final void setAvailable(boolean z) {
        this.availability.setValue(this, PROPERTIES[0], Boolean.valueOf(z));
    }
}
