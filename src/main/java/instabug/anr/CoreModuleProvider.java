package instabug.anr;

import di.AnrServiceLocator;

import p20.a_2;

import q20.n_2;

import repro.ReproStateListener;

/**
 * Lazy supplier for the shared core module, handed to g_2.U so the lookup happens on first use
 * rather than at construction.
 */
public final class CoreModuleProvider extends n_2 implements a_2 {
    public static final CoreModuleProvider instance = new CoreModuleProvider();

    public CoreModuleProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (ReproStateListener) AnrServiceLocator.coreModule.getValue();
    }
}
