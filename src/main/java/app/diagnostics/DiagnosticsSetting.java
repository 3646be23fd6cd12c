/*
 * Keeps the diagnostics on/off flag in a Delegate store built from DiagnosticsModule.store, and
 * reports it as on only when a context is ready and the platform feature is supported.
 */
package app.diagnostics;

import app.core2.ContextProvider;
import app.crash.DelegateFactory;
import app.modules.DiagnosticsModule;
import app.platform.FeatureGate;
import app.storage.Delegate;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DiagnosticsSetting implements DiagnosticsToggle {
    /**
     * Entry 0 is the property key that both setEnabled and isEnabled pass to the store.
     */
    public static final KProperty[] PROPERTIES = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(DiagnosticsSetting.class, "isDiagnosticsAvailable", "isDiagnosticsAvailable()Z", 0))};
    public final Delegate store = DelegateFactory.create(DiagnosticsModule.store);

    @Override // app.diagnostics.DiagnosticsToggle
    public void setEnabled(boolean z) {
        this.store.setValue(this, PROPERTIES[0], Boolean.valueOf(z));
    }

    @Override // app.diagnostics.DiagnosticsToggle
    public boolean isEnabled() {
        // Both checks must pass before the store is read; otherwise false is returned even if true
        // was saved.
        if (ContextProvider.isReady() && FeatureGate.isSupported()) {
            return ((Boolean) this.store.getValue(this, PROPERTIES[0])).booleanValue();
        }
        return false;
    }
}
