/*
 * Lists six fragment states in declaration order, created through destroyed.
 */
package app.fragment;

public enum FragmentState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
