/*
 * Implements the crash settings on two preference delegates built from crash key pairs, each read
 * and written through a property reference. Setters box the boolean and store it through the
 * matching delegate. Getters unbox the stored Boolean. Reporting availability is also combined
 * with an in-memory flag.
 */
package crash.settings;

import app.modules.CrashPreferences;

import app.modules.ModuleRegistry;

import crashes.CrashKeys;

import helpers.ReflectionHelper;

import kotlin.Lazy;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.reflect.KProperty;

public final class CrashSettingsImpl implements CrashSettings {
    public final boolean available;
    public final CrashPreferences crashReportingDelegate;
    public final CrashPreferences metaDataCallbackDelegate;
    /**
     * Index 0 names crash reporting and index 1 the metadata callback, and each accessor must pass
     * the index that matches its delegate.
     */
    public static final KProperty[] PROPERTIES = {new MutablePropertyReference1Impl(CrashSettingsImpl.class, "isCrashReportingAvailable", "isCrashReportingAvailable()Z", 0), ReflectionHelper.mutablePropertyReference(CrashSettingsImpl.class, "isCrashMetaDataCallbackEnabled", "isCrashMetaDataCallbackEnabled()Z", 0, Reflection.factory)};

    public CrashSettingsImpl() {
        Lazy lazyPreferences = ModuleRegistry.lazyPreferences;
        // Set to true here, so isCrashReportingAvailable follows the stored value alone.
        this.available = true;
        this.crashReportingDelegate = ModuleRegistry.fromPair(CrashKeys.CRASH_REPORTING);
        this.metaDataCallbackDelegate = ModuleRegistry.fromPair(CrashKeys.CRASH_METADATA_CALLBACK);
    }

    @Override // crash.settings.CrashSettings
    public final void setCrashReportingAvailable(boolean z) {
        this.crashReportingDelegate.setValue(this, PROPERTIES[0], Boolean.valueOf(z));
    }

    @Override // crash.settings.CrashSettings
    public final boolean isCrashMetaDataCallbackEnabled() {
        // The cast assumes the delegate yields a Boolean, and any other type throws
        // ClassCastException.
        return ((Boolean) this.metaDataCallbackDelegate.getValue(this, PROPERTIES[1])).booleanValue();
    }

    @Override // crash.settings.CrashSettings
    public final boolean isCrashReportingAvailable() {
        // Both must be true: a stored true with available false would give false.
        return ((Boolean) this.crashReportingDelegate.getValue(this, PROPERTIES[0])).booleanValue() && this.available;
    }

    @Override // crash.settings.CrashSettings
    public final void setCrashMetaDataCallbackEnabled(boolean z) {
        this.metaDataCallbackDelegate.setValue(this, PROPERTIES[1], Boolean.valueOf(z));
    }
}
