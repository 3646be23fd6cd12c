/*
 * The four sync states a session record can hold, listed in declaration order.
 */
package app.session2;

public enum SessionSyncState {
    RUNNING,
    OFFLINE,
    READY_FOR_SYNC,
    SYNCED
}
