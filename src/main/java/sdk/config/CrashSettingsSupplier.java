/*
 * A no-argument Kotlin function object, shared through INSTANCE, that returns
 * CrashSettings.INSTANCE. SettingsParser passes it to g_2.U to build its crashSettings Lazy.
 */
package sdk.config;

import cache.LazyCacheHolder;

import crash.CrashSettings;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CrashSettingsSupplier extends Lambda implements Function0 {
    public static final CrashSettingsSupplier INSTANCE = new CrashSettingsSupplier();

    public CrashSettingsSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Reading the field makes sure the holder class is initialised.
        Lazy kv = LazyCacheHolder.lazyInstance;
        return CrashSettings.INSTANCE;
    }
}
