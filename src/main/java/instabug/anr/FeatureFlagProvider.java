/*
 * Zero-argument lambda that returns the AnrConfigProvider held by AnrServiceLocator; its shared
 * instance supplies the controller's lazy featureFlags field, which answers the isAnrEnabled
 * checks.
 */
package instabug.anr;

import anrconfig.AnrConfigProvider;

import di.AnrServiceLocator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FeatureFlagProvider extends Lambda implements Function0 {
    public static final FeatureFlagProvider instance = new FeatureFlagProvider();

    public FeatureFlagProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (AnrConfigProvider) AnrServiceLocator.configProvider.getValue();
    }
}
