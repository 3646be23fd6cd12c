/*
 * A zero-argument function that calls the static handleTerminationStateChanged on its receiver and
 * returns Unit.
 */
package app.termination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TerminationStateRef extends FunctionReferenceImpl implements Function0 {
    /**
     * The receiver is typed Object, but invoke casts it to KeyValueStore, so any other type throws
     * on call.
     */
    public TerminationStateRef(Object terminationManager) {
        super(0, terminationManager, KeyValueStore.class, "handleTerminationStateChanged", "handleTerminationStateChanged()V", 0);
    }

    @Override 
    public final Object invoke() {
        KeyValueStore.handleTerminationStateChanged((KeyValueStore) this.receiver);
        return Unit.INSTANCE;
    }
}
