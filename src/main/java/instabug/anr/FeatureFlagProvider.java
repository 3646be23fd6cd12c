package instabug.anr;

import anrconfig.AnrConfigProvider;

import di.AnrServiceLocator;

import p20.a_2;

import q20.n_2;

/**
 * Lazy supplier for the ANR config provider, resolved from the service locator only when a caller
 * first reads it.
 */
public final class FeatureFlagProvider extends n_2 implements a_2 {
    public static final FeatureFlagProvider instance = new FeatureFlagProvider();

    public FeatureFlagProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (AnrConfigProvider) AnrServiceLocator.configProvider.getValue();
    }
}
