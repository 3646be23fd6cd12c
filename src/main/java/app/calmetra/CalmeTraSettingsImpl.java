/*
 * Stores an availability flag and a sensitivity value in two preference delegates built from the
 * fatal-hang crash keys. Each accessor passes a KProperty from the static properties array into
 * the delegate's getValue or setValue: index 0 is for availability and index 1 is for sensitivity.
 * Reading availability first checks n0_2.J() and returns false without touching the delegate when
 * that check fails.
 */
package app.calmetra;

import app.crash.CrashPrefKeys;
import app.modules.CrashPreferences;
import app.modules.ModuleRegistry;

import c20.n0_2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.reflect.KProperty;

//this class is only for calmeTra
public final class CalmeTraSettingsImpl implements CalmeTraSettings {

    public final CrashPreferences calmeTraAvailable;
    public final CrashPreferences calmeTraSensitivity;

    public CalmeTraSettingsImpl() {
        kotlin.SynchronizedLazyImpl pluginsLazy = app.modules.ModuleRegistry.pluginsLazy;
        // Both delegates are created once here, and the accessors below share them for the life of
        // the instance.
        this.calmeTraAvailable = ModuleRegistry.fromPair(CrashPrefKeys.FATAL_HANGS_AVAILABLE);
        this.calmeTraSensitivity = ModuleRegistry.fromPair(CrashPrefKeys.FATAL_HANGS_SENSITIVITY);
    }

    @Override // app.calmetra.CalmeTraSettings
    public final void setCalmeTraAvailable(boolean z3) {
        KProperty property = properties[0];
        Boolean value = z3;
        calmeTraAvailable.setValue(this, property, value);
    }

    @Override // app.calmetra.CalmeTraSettings
    public final boolean isCalmeTraAvailable2() {
        if (!n0_2.J()) {
            return false;
        }
        KProperty property = properties[0];
        return ((Boolean) calmeTraAvailable.getValue(this, property)).booleanValue();
    }

    @Override // app.calmetra.CalmeTraSettings
    public final long getCalmeTraSensitivity2() {
        KProperty property = properties[1];
        // Casting to Number rather than Long lets any numeric stored value unbox to a long.
        return ((Number) calmeTraSensitivity.getValue(this, property)).longValue();
    }

    @Override // app.calmetra.CalmeTraSettings
    public final void setCalmeTraSensitivity(long j3) {
        KProperty property = properties[1];
        Long value = j3;
        calmeTraSensitivity.setValue(this, property, value);
    }

    /**
     * The getters and setters read slots 0 and 1 by index, so reordering the slots would break the
     * pairing between each delegate and its property reference.
     */
    public static final KProperty[] properties;

    static {
        KProperty[] props = new KProperty[2];
        MutablePropertyReference1Impl availableReference = new MutablePropertyReference1Impl(CalmeTraSettingsImpl.class, "isCalmeTraAvailable", "isCalmeTraAvailable()Z", 0);
        ReflectionFactory factory = Reflection.a;
        factory.getClass();
        props[0] = availableReference;
        props[1] = a0.c_2.g(CalmeTraSettingsImpl.class, "calmeTraSensitivity", "getCalmeTraSensitivity()J", 0, factory);

        properties = props;
    }

}
