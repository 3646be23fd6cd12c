/*
 * A task continuation that, once the awaited task finishes, removes key from the store's b field
 * while holding the store's lock. It then returns the same task unchanged, so later continuations
 * see its original result. invoke only casts the target to PlaybackListener.
 */
package app.shared;

import app.playback.ListenerRegistry;
import app.tasks2.Task;
import app.tasks2.TaskContinuation;

public final class CacheCleanupContinuation implements ListenerRegistry.Notification, TaskContinuation {
    public final int kind;
    public final Object store;
    public final Object key;

    public CacheCleanupContinuation(Object store, int kind, Object key) {
        this.kind = kind;
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object continueWith(Task task) {
        com.google.firebase.messaging.a0_2 store = (com.google.firebase.messaging.a0_2) this.store;
        String key = (String) this.key;
        // Locking on store orders this removal with any other code that synchronizes on the same
        // object.
        synchronized (store) {
            store.b.remove(key);
            return task;
        }
    }

    @Override
    public final void invoke(Object targetObject) {
        switch (kind) {
            case 0:
                ((PlaybackListener) targetObject).getClass();
                return;
            default:
                ((PlaybackListener) targetObject).getClass();
                return;
        }
    }
}
