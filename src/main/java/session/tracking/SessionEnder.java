/*
 * Closes the active session: it computes the session's duration, builds a finished copy of the
 * record numbered with sessionNumber, clears the current session and hands the copy to a
 * background job. Records whose version is not "V3" are also passed by id to the session handler.
 * Whether or not a session was active, the last end time in the settings is updated.
 */
package session.tracking;

import apmdata.SessionRecord;

import apmlocator.DatabaseHolder;

import apmsync.SessionHandler;
import apmsync.SessionHandlerImpl;

import app.control.DeviceControls;
import app.signin.RefreshRequiredStateJob;

import checks.NullChecks;

import diagnostics.TimeSource;

import holders.StoreHolder;

import jobs.HandlerJob;

import sdkcore.KeyValueStore;

import system.healthcheck.HealthClock;

import java.util.concurrent.TimeUnit;

/**
 * Ends the current session, stores the finished record and hands it to the session handler.
 */
public final class SessionEnder {
    public final SessionState store;

    public final int sessionNumber;

    public SessionEnder(SessionState state, int num) {
        store = state;
        sessionNumber = num;
    }

    public final void endSession() {

        // The pending task is dropped first, even when no session is active.
        store.pendingTask = null;

        SessionRecord prevSession = store.getCurrentSession();

        if (prevSession != null) {

            long endTime = System.nanoTime();

            // Elapsed nanoseconds become microseconds by truncation; a start 2,500,900 ns earlier
            // gives a duration of 2500.
            long elapsed = endTime - prevSession.startNanos;

            long duration = TimeUnit.NANOSECONDS.toMicros(elapsed);

            SessionRecord sealedSession =
                    new SessionRecord(
                            prevSession.id,
                            prevSession.coreId,
                            prevSession.os,
                            prevSession.appVersion,
                            prevSession.uuid,
                            duration,
                            prevSession.startTimestamp,
                            prevSession.startNanos,
                            prevSession.version,
                            sessionNumber);

            // Cleared under the store's lock, matching its synchronized getCurrentSession, before
            // the background job is queued.
            synchronized (store) {
                store.currentSession = null;
            }


            store.executor.execute(
                    new RefreshRequiredStateJob(this, 3, sealedSession));

            String metadataVer = sealedSession.version;

            if (!metadataVer.equals("V3")) {

                SessionHandler apm = DatabaseHolder.getSessionHandler();

                if (apm != null) {
                    SessionHandlerImpl handler = (SessionHandlerImpl) apm;
                    // The id must pass the argument check before the handler job is built.
                    NullChecks.checkArgument("sessionId", sealedSession.id);
                    HandlerJob job = new HandlerJob(handler, 3, sealedSession.id);
                    handler.executor.execute(job);
                }
            }


            store.diagnostics.logDebug("Ending session #" + sealedSession.id);
        } else {
            TimeSource.logWarning("Attempted to end session without calling start");
        }

        DeviceControls settings = store.settings;
        KeyValueStore keyValueStore = StoreHolder.defaultStore;
        // Runs in both branches, so even an end call with no active session updates the last end
        // time.
        settings.setLastEndTime(HealthClock.instance.now());
    }
}
