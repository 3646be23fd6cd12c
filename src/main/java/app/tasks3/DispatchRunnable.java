/*
 * Runs one of several jobs, chosen by an integer kind, and casts its single payload to the type
 * that job needs. Kind 0 runs a no-argument function. Kind 1 lowers the observer counts of the
 * tables a client's observer watched, and resyncs database triggers when a count reaches zero.
 * Kind 2 passes a value derived from an activity on, and kind 3 syncs collected diagnostics once
 * the configured interval has elapsed. Any other kind handles a session event. Failures in the
 * diagnostics and session paths are captured as Kotlin Result failures and logged rather than
 * thrown.
 */
package app.tasks3;

import android.app.Activity;

import kotlin.Result;
import kotlin.Unit;


import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.List;


import kotlin.jvm.internal.Intrinsics;


public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 3 have their own cases, and every other value takes the
     * session-event path.
     */
    public final int kind;
    /**
     * Cast in run() to the type the chosen branch expects, so a kind paired with the wrong payload
     * fails with ClassCastException.
     */
    public final Object payload;

    public DispatchRunnable(int kind, Object p) {
        this.kind = kind;
        this.payload = p;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) payload;
                action.invoke();
                break;
            case 1:
                j7.i_2 client = (j7.i_2) payload;
                j7.g_2 invalidationTracker = client.b;
                // The observer must be set, because a null one takes the else branch, which throws
                // instead of breaking.
                j7.g_2.c_2 observer = client.e;
                if (observer != null) {
                    j7.g_2.d_2 wrapper;
                    // The lookup runs under the map's own lock, and the returned wrapper's b array
                    // gives the table ids to release.
                    synchronized (invalidationTracker.j) {
                        wrapper = invalidationTracker.j.k(observer);
                    }
                    // With no wrapper returned, the counts and triggers are left untouched.
                    if (wrapper != null) {
                        j7.g_2.b_2 observedTableTracker = invalidationTracker.i;
                        int[] tableIds = wrapper.b;
                        int[] copyOf = Arrays.copyOf(tableIds, tableIds.length);
                        boolean needsSync = false;
                        synchronized (observedTableTracker) {
                            int length = copyOf.length;
                            for (int index = 0; index < length; index++) {
                                // The check reads the count before decrementing it. A table with 1
                                // observer drops to 0 and marks a sync, while one with 3 drops to
                                // 2 and marks none.
                                int tableId = copyOf[index];
                                // The last observer of a table leaving means the triggers must be synced
                                if (observedTableTracker.a[tableId]-- == 1L) {
                                    observedTableTracker.d = true;
                                    needsSync = true;
                                }
                            }
                            Unit unit = Unit.a;
                        }
                        // Triggers are synced once after the loop, however many tables reached
                        // zero, and only while database.k() returns true.
                        if (needsSync) {
                            RoomDatabase database = invalidationTracker.a;
                            if (database.k()) {
                                invalidationTracker.d(database.g().d0());
                            }
                        }
                    }
                    break;
                } else {
                    // If Intrinsics.m returns, throw null raises a NullPointerException, so this case
                    // never falls through.
                    Intrinsics.m("observer");
                    throw null;
                }
            case 2:
                Activity activity = (Activity) payload;
                np.e_2.a(gk.c_2.b(activity));
                break;
            case 3:
                y9.c_2 task = (y9.c_2) payload;
                bl.a_2 controller;
                // The controller is created while holding the shared lock object, and its c field
                // then supplies the diagnostics list.
                synchronized (fo.a_2.b) {
                    controller = new bl.a_2(4, 0);
                }

                li.d_2 callbacks = (li.d_2) task.c;
                List diagnostics = (List) controller.c;
                mr.a_2.f();
                // Minutes between syncs: read from preferences when a holder exists, otherwise
                // 1440.
                int syncInterval = 1440;
                if (mr.d_2.c() != null) {
                    com.instabug.library.internal.sharedpreferences.c intervalPreferences = mr.d_2.c().a;
                    if (intervalPreferences != null) {
                        syncInterval = intervalPreferences.getInt("ib_diagnostics_sync_interval", 1440);
                    }
                }
                // The long literal makes the product a long, so 1440 minutes become 86,400,000 ms
                // without int overflow.
                long syncIntervalMillis = syncInterval * 60000L;
                long currentTimeMillis = System.currentTimeMillis();
                mr.a_2.f();
                // With no preferences holder, the last sync time is read after the current time
                // was taken. The elapsed time is then zero or negative, so a positive interval
                // never counts as passed.
                long lastSyncMillis;
                if (mr.d_2.c() != null) {
                    com.instabug.library.internal.sharedpreferences.c syncPreferences = mr.d_2.c().a;
                    lastSyncMillis = 0L;
                    if (syncPreferences != null) {
                        lastSyncMillis = syncPreferences.getLong("ib_non_fatals_last_sync", 0L);
                    }
                } else {
                    lastSyncMillis = System.currentTimeMillis();
                }
                // Example: with an interval of 1440 and a last sync 90,000,000 ms ago, 90,000,000
                // ≥ 86,400,000, so the sync runs. A last sync 3,600,000 ms ago would not pass.
                boolean isSyncIntervalPassed = ((currentTimeMillis - lastSyncMillis) >= syncIntervalMillis);
                List pending = null;
                // Both a non-null diagnostics list and an elapsed interval are needed. Otherwise
                // pending stays null and this run does nothing more.
                if (diagnostics != null && isSyncIntervalPassed) {
                    pending = diagnostics;
                }

                if (pending != null) {
                    b20.g_2.r("IBG-Core", "Sync Interval Passed syncing some exceptions");
                    Object syncResult;
                    // A throw from the sync is caught and read back through Result.a, so it does not
                    // escape run().
                    try {
                        bl.a_2.a(callbacks, pending);
                        syncResult = Unit.a;
                    } catch (Throwable th) {
                        syncResult = hj.b_2.m(th);
                    }
                    // Result.a yields the captured throwable, or null when the sync returned
                    // normally.
                    Throwable syncError = Result.a(syncResult);
                    // A failure is logged only when callbacks is non-null, so with null callbacks
                    // it is dropped without a message.
                    if (syncError != null && callbacks != null) {
                        b20.g_2.w("IBG-Core", "Something went wrong while syncing Diagnostics", syncError);
                    }
                }

                break;
            default:
                com.instabug.library.model.v3Session.h sessionEvent = (com.instabug.library.model.v3Session.h) payload;
                com.instabug.library.sessionV3.manager.a handler = com.instabug.library.sessionV3.manager.a.a;
                // The prefix is built once and shared by both failure reports below.
                String failurePrefix = Intrinsics.l("Something went wrong while handling ", sessionEvent);

                Object handleResult;
                try {
                    // The log line sits inside the try, so a failure while reading the event's a
                    // field is also captured instead of escaping run().
                    b20.g_2.r("IBG-Core", "session " + sessionEvent + " event happen at " + sessionEvent.a);
                    handler.f(sessionEvent);
                    handleResult = Unit.a;
                } catch (Throwable th) {
                    handleResult = hj.b_2.m(th);
                }

                Throwable handleError = Result.a(handleResult);
                String errorMessage;
                if (handleError != null) {
                    errorMessage = handleError.getMessage();
                    // A null message is replaced before concatenation, so no "null" text is
                    // appended to the report.
                    if (errorMessage == null) {
                        errorMessage = "";
                    }

                    gi.a_2.d(0, Intrinsics.l(failurePrefix, errorMessage), handleError);
                }

                // The same result is read again, so one failure is reported through both channels
                // with identical text.
                handleError = Result.a(handleResult);
                if (handleError != null) {
                    errorMessage = handleError.getMessage();
                    if (errorMessage == null) {
                        errorMessage = "";
                    }

                    b20.g_2.w("IBG-Core", Intrinsics.l(failurePrefix, errorMessage), handleError);
                }
                break;
        }
    }
}
