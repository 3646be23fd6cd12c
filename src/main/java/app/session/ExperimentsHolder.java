/*
 * Listener that keeps the latest holder in a shared volatile field and turns each change into an
 * SDK session event. A SessionStoreHolder dispatches Started, and the EmptySessionHolder instance
 * dispatches Finished.
 */
package app.session;

import app.bugs.BugUtilsKt;
import app.session2.EmptySessionHolder;
import app.session2.SessionStoreHolder;
import events.SdkEventDispatcher;
import internal.Intrinsics;
import runtime.Unit;
import zennonor.SdkEvent;

public final class ExperimentsHolder implements ExperimentsListener {

    public static volatile BugUtilsKt current;

    public static final ExperimentsHolder instance = new ExperimentsHolder();


    public ExperimentsHolder() {
        super();
    }

    @Override
    public final void onExperimentsChanged(final BugUtilsKt experimentsHolder) {
        // Locking on the singleton makes the field write and the matching dispatch one step, so
        // concurrent changes cannot interleave a store with another call's event.
        synchronized (this) {
            current = experimentsHolder;
            if (experimentsHolder instanceof SessionStoreHolder) {
                SdkEventDispatcher.dispatch(SdkEvent.Session.Started.instance);
            } else {
                // Any other holder is stored but dispatches no event.
                if (Intrinsics.b(experimentsHolder, EmptySessionHolder.instance)) {
                    SdkEventDispatcher.dispatch(SdkEvent.Session.Finished.instance);
                }
            }

            Unit unit = Unit.a;
        }
    }
}
