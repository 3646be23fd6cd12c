/*
 * Zero-argument lambda that returns the core module held by AnrServiceLocator, cast to
 * ReproStateListener; its one shared instance supplies the controller's lazy coreModule field.
 */
package instabug.anr;

import di.AnrServiceLocator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repro.ReproStateListener;

public final class CoreModuleProvider extends Lambda implements Function0 {
    public static final CoreModuleProvider instance = new CoreModuleProvider();

    public CoreModuleProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (ReproStateListener) AnrServiceLocator.coreModule.getValue();
    }
}
