/*
 * Listens for lifecycle events on behalf of a KeyValueStore. Every event is logged. The first
 * STARTED event enqueues a migrate-and-sync on the store, then disposes the store's lifecycle
 * subscription and clears it, so no further events arrive through it. Equality and hashing rely on
 * a function reference to the store's onActivityEvent. As a result, any two listeners for the same
 * store compare equal, which matters when they are added to or removed from sets of subscribers.
 */
package app.termination;

import addresselement.Utils;
import app.fragment.FragmentState;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import subscription2.Action;
import subscription2.Subscriber;

public final class ActivityLifecycleListener implements Subscriber, FunctionAdapter {
    public final KeyValueStore terminationManager;

    public ActivityLifecycleListener(KeyValueStore terminationManager) {
        this.terminationManager = terminationManager;
    }

    @Override 
    public final void onEvent(Object event) {
        // The event must be a FragmentState, or the cast throws.
        FragmentState fragmentState = (FragmentState) event;
        KeyValueStore keyValueStore = this.terminationManager;
        Utils.logInfo(Intrinsics.stringPlus("Terminations received lifecycle event ", fragmentState));
        // Events other than STARTED are only logged.
        if (fragmentState == FragmentState.STARTED) {
            keyValueStore.enqueue(new MigrateAndSyncRef(keyValueStore));
            // The subscription is disposed before the field is nulled, so the store no longer
            // holds a live handle once it has started.
            Action action = keyValueStore.lifecycleSubscription;
            if (action != null) {
                action.dispose();
            }
            keyValueStore.lifecycleSubscription = null;
        }
    }

    @Override 
    public final Function getFunctionDelegate() {
        // Each call builds a new reference bound to the same store. equals and hashCode compare
        // these references, not instance identity.
        return new FunctionReferenceImpl(1, this.terminationManager, KeyValueStore.class, "onActivityEvent", "onActivityEvent(Lcom/instabug/library/tracking/ActivityLifeCycleEvent;)V", 0);
    }

    @Override 
    public final boolean equals(Object other) {
        return (other instanceof Subscriber) && (other instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override 
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
