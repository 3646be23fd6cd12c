/*
 * Event bus for LifecyclePhase values, shared as one lazily created instance.
 */
package app.eventbus;

import app.phase.LifecyclePhase;

public final class DiagnosticsEventBus extends EventBus<LifecyclePhase> {
    public static DiagnosticsEventBus instance;

    /**
     * The first call creates the instance under the class lock, and every later call returns that
     * same object.
     */
    public static synchronized DiagnosticsEventBus getInstance() {
        DiagnosticsEventBus diagnosticsEventBus;
        synchronized (DiagnosticsEventBus.class) {
            if (instance == null) {
                instance = new DiagnosticsEventBus();
            }
            diagnosticsEventBus = instance;
        }
        return diagnosticsEventBus;
    }
}
