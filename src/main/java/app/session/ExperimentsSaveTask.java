/*
 * Runnable that snapshots the current experiments list at a given timestamp and writes it as one
 * row of session_experiment_table. When the configuration has experiments disabled, nothing is
 * built and a debug message is logged instead. Otherwise the list is cut to its last
 * getMaxExperiments entries, the number cut is stored in the SessionExperiments record, and the
 * replace-insert runs through the database executor. A failure during conversion or insert is
 * caught, reported as a non-fatal and logged as a warning; it is not thrown out of run.
 */
package app.session;

import androidx.biometric.a0_2;
import androidx.biometric.z_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import lorrarel.CrashReporting;
import app.bugs.BugUtilsKt;
import com.instabug.library.util.threading.PoolProvider;
import app.db.DatabaseManager;
import app.db.InsertWithReplaceTask;
import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;
import app.service.ServiceLocator;
import app.session2.SessionExperiments;
import collections.ContentCardInteractor;
import collections.EmptyListHolder;
import internal.Intrinsics;
import results.ErrorLogger;
import runtime.Lazy;
import runtime.Result;
import com.instabug.library.util.InstabugSDKLogger;
import runtime.Unit;
import sessionconfig.SessionConfigurations;
import sessioncore.SessionLocator;
import sessiondata.ExperimentsStore;

public final class ExperimentsSaveTask implements Runnable {

    /**
     * Passed unchanged into the SessionExperiments record that run builds.
     */
    public final long timestamp;

    public ExperimentsSaveTask(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final Lazy $this$inject$iv = SessionLocator.lazyValue;
        SessionConfigurations configurations = SessionConfigurations.instance;
        Intrinsics.g("configurations", configurations);
        Unit saved = null;
        // From here on, a null configurations value means experiments are disabled; both the
        // record-building step and the final log check depend on that.
        if (!configurations.isExperimentsEnabled()) {
            configurations = null;
        }

        SessionExperiments ignore;
        if (configurations != null) {
            final int ignoreLess = configurations.getMaxExperiments();
            List enAuslegungliste = ServiceLocator.getOrCreateInstance().getExperiments();
            List sessionData = EmptyListHolder.b;
            // A null list from the service is treated as the empty list, so the size checks below
            // never see null.
            if (enAuslegungliste == null) {
                enAuslegungliste = sessionData;
            }

            // True only when there are more entries than the limit. Example: 7 entries with a
            // limit of 5 gives true, and 7 - 5 = 2 is later stored as the dropped count.
            final boolean erfüllerfüllt = enAuslegungliste.size() > ignoreLess;

            // If the list does not exceed the limit, it is stored whole. With a limit of zero the
            // inner block is skipped, sessionData keeps the empty list assigned above, and every
            // entry counts as dropped.
            if (erfüllerfüllt) {
                // This branch is reached only when size exceeds the limit, and any size exceeds a
                // negative limit, so a negative limit always throws here. That exception is
                // outside the try below and propagates out of run.
                if (ignoreLess < 0) {
                    final String countMessage = z_2.e("Requested element count ", ignoreLess, " is less than zero.");
                    throw new IllegalArgumentException(countMessage.toString());
                }
                // Keep only the newest entries
                if (ignoreLess != 0) {
                    int zweiterWertSizeus = enAuslegungliste.size();
                    if (ignoreLess >= zweiterWertSizeus)
                        sessionData = ContentCardInteractor.toList(enAuslegungliste);
                    else {
                        // When only one element is kept, it is the list's last element.
                        if (ignoreLess == 1)
                            sessionData =
                                    a0_2.G(ContentCardInteractor.last(enAuslegungliste));
                        else {
                            final ArrayList dataBuffer = new ArrayList(ignoreLess);
                            // Random-access lists are indexed directly; other lists are walked
                            // with a list iterator that starts at the same offset. Example: size 7
                            // and limit 5 copy indices 2 through 6.
                            if (enAuslegungliste instanceof RandomAccess) {
                                int i = zweiterWertSizeus - ignoreLess;
                                while (i < zweiterWertSizeus) {
                                    dataBuffer.add(enAuslegungliste.get(i));
                                    ++i;
                                }
                            } else {
                                final Iterator iterator = enAuslegungliste.listIterator(zweiterWertSizeus - ignoreLess);
                                while (iterator.hasNext()) {
                                    dataBuffer.add(iterator.next());
                                }
                            }
                            sessionData = dataBuffer;
                        }
                    }
                }
            } else {
                sessionData = enAuslegungliste;
            }

            // The third argument is how many leading entries were cut off, or 0 when nothing was
            // trimmed.
            ignore = new SessionExperiments(timestamp, sessionData, (erfüllerfüllt ? enAuslegungliste.size() - ignoreLess : 0));
        } else
            ignore = null;

        if (ignore != null) {
            MonitoredThreadPool.experimentsStoreLazy.getValue();
            final DatabaseManager database = (DatabaseManager) ExperimentsStore.databaseLazy.getValue();
            Object safeResult$iv;

            try {
                // Both the conversion and the insert sit inside the try, so an exception from
                // either becomes a failure value instead of escaping run.
                final IBGContentValues values = BugUtilsKt.sessionToValues(ignore);
                // The replace-insert runs through the database executor and its Long result is
                // kept; a null result is recorded as -1.
                final Long inserted = (Long) PoolProvider.getDatabaseExecutor()
                        .executeAndGet(new InsertWithReplaceTask(database, "session_experiment_table", values));
                safeResult$iv = inserted == null ? -1L : inserted.longValue();
            } catch (Throwable erfIf1) {
                safeResult$iv = ErrorLogger.toFailure(erfIf1);
            }
            // The same result is examined twice, first to report a non-fatal and then to log a
            // warning. A null exception message becomes an empty string in both.
            final Throwable erfError = Result.a(safeResult$iv);
            String messagePrefix = "";
            if (erfError != null) {
                final String erfMsg = erfError.getMessage();
                CrashReporting.reportNonFatal(0,
                        Intrinsics.l("something went wrong while inserting experiments", erfMsg == null ? "" : erfMsg),
                        erfError);
            }

            final Throwable logError = Result.a(safeResult$iv);
            if (logError != null) {
                final String errorMessage = logError.getMessage();
                InstabugSDKLogger.w("IBG-Core",
                        Intrinsics.l("something went wrong while inserting experiments", errorMessage != null ? errorMessage : messagePrefix),
                        logError);
            }

            saved = Unit.a;
        }
        // saved stays null only when experiments were disabled, because a built record always sets
        // it after the insert attempt.
        if (saved == null) {
            final MonitoredThreadPool pool = MonitoredThreadPool.instance;
            InstabugSDKLogger.d("IBG-Core", "experiments weren't saved as Experiments seems to be disabled for your Instabug company account. Please contact support for more information.");
        }
    }
}
