/*
 * Captures the arguments of an event log call so the call can run later as a Runnable, forwarding
 * them unchanged to EventManager.logEvent.
 */
package analytics.tasks;

import android.os.Bundle;

public final class DeferredEventTask implements Runnable {
    public final boolean isAuthenticated;
    public final boolean isTest;
    public final boolean hasStorageConsent;
    /**
     * Passed through as given; no unit conversion happens in this task.
     */
    public final long timestampMicros;
    public final String eventName;
    public final String origin;
    public final String sessionId;
    public final Bundle params;
    public final EventManager owner;

    public DeferredEventTask(EventManager owner, String eventName, String origin, long timestampMicros,
            Bundle params, boolean isAuthenticated, boolean isTest, boolean hasStorageConsent) {
        this.owner = owner;
        this.eventName = eventName;
        this.origin = origin;
        this.timestampMicros = timestampMicros;
        this.params = params;
        this.isAuthenticated = isAuthenticated;
        this.isTest = isTest;
        this.hasStorageConsent = hasStorageConsent;
        // Every task built by this constructor carries a null sessionId, so logEvent always
        // receives null for it from here.
        this.sessionId = null;
    }

    @Override
    public final void run() {
        // Fields are copied to locals and passed in logEvent's parameter order; the three booleans
        // share a type, so reordering them would compile and silently swap the flags.
        EventManager controller = owner;
        String eventName = this.eventName;
        String origin = this.origin;
        long timestampMicros = this.timestampMicros;
        Bundle params = this.params;
        boolean isAuthenticated = this.isAuthenticated;
        boolean isTest = this.isTest;
        boolean hasStorageConsent = this.hasStorageConsent;
        String sessionId = this.sessionId;
        controller.logEvent(eventName, origin, timestampMicros, params, isAuthenticated, isTest, hasStorageConsent, sessionId);
    }
}
