/*
 * A no-argument Kotlin function object, shared through INSTANCE, that returns
 * DefaultSdkSettings.INSTANCE. SettingsParser turns it into its sessionSettings Lazy, whose value
 * applySettings casts to SdkSettings.
 */
package sdk.config;

import cache.LazyCacheHolder;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionSettingsSupplier extends Lambda implements Function0 {
    public static final SessionSettingsSupplier INSTANCE = new SessionSettingsSupplier();

    public SessionSettingsSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Reading the field makes sure the holder class is initialised.
        Lazy kv = LazyCacheHolder.lazyInstance;
        return DefaultSdkSettings.INSTANCE;
    }
}
