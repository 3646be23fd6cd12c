/*
 * A zero-argument task that first tells the repro state listener the configurations have been
 * parsed for the given tag, and then has the manager handle a change in termination state. It
 * returns Unit.
 */
package app.termination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import locator.ServiceLocator;
import repro.ReproStateListener;

public final class ClearTagTask extends Lambda implements Function0 {
    public final String tag;
    public final KeyValueStore manager;

    public ClearTagTask(String tag, KeyValueStore manager) {
        super(0);
        this.tag = tag;
        this.manager = manager;
    }

    @Override 
    public final Object invoke() {
        ((ReproStateListener) ServiceLocator.reproStateListener.getValue()).onConfigurationsParsed(this.tag);
        // This runs after the listener has been notified, so the state handling sees any changes
        // that notification caused.
        KeyValueStore.handleTerminationStateChanged(this.manager);
        return Unit.INSTANCE;
    }
}
