/*
 * Enumerates seven fragment lifecycle events, in declaration order.
 */
package app.fragment;

public enum FragmentEvent {
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    ATTACHED,
    VIEW_CREATED,
    DETACHED
}
