/*
 * Listener with optional pause, start and stop callbacks that default to doing nothing.
 */
package app.eventbus;

public interface LifecycleListener {

    default void onPause() {
    }

    default void onStart() {
    }

    default void onStop() {
    }
}
