/*
 * Dispatches a queued task by an integer id. run() casts the stored target to the type its branch
 * expects, so an id paired with a target of another type fails with ClassCastException. The
 * default branch, taken for any id outside 1 to 12, sends pending termination records one by one
 * as blocking network requests. Other branches flush a string queue to shared preferences, finish
 * an app start trace once, clear stored experiments, register a handler, or choose between syncing
 * and cleaning sessions. JSON errors raised while building requests are rethrown unchecked through
 * sneakyThrow.
 */
package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.TooltipCompatHandler;

import com.google.firebase.messaging.SharedPreferencesQueue;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.instabug.library.model.State;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.util.TimeUtils;

import helpers.RequestBuilderHelper;

import app.core2.DispatchTask;
import app.core2.FeatureFlags;
import app.core2.SessionManager;
import app.core2.ReportingState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import lifecycle.AppLifecycleTracker;

import sequences.MappedSequence;
import sequences.HeightSetter;

// Runs one of several deferred actions, selected by id, against the stored target.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Case 0 and any value above 12 or below 1 fall to the default
     * branch.
     */
    public final int id;
    /**
     * Holds the object the chosen branch acts on. The caller must pair it with the type that
     * branch casts to.
     */
    public final Object target;

    public DispatchRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        // Reused as a flag by two branches: in the default branch it means the record was
        // rate-limited, and in case 11 it means reporting is disabled.
        boolean z;
        // JSONObject.put can throw the checked JSONException; it is caught below and rethrown
        // unchecked, since run() cannot declare it.
        try {
            switch (this.id) {
                default:
                    termination.TerminationSyncJob terminationSyncJob = (termination.TerminationSyncJob) this.target;
                    checks.NullChecks.checkNotNullParameter("this$0", terminationSyncJob);
                    support.InstabugLog.logDebug("IBG-CR", "Starting terminations sync job");
                    AppLifecycleTracker tracker = AppLifecycleTracker.INSTANCE;
                    tracker.getClass();
                    Context appContext = AppLifecycleTracker.getContext();
                    // Without an application context no records can be read, and the branch ends
                    // without sending anything.
                    if (appContext != null) {
                        Iterable iterable = tracker.getCache().retrieve(appContext);
                        // Keeps only records with a positive status; status 0 or negative records
                        // are neither sent nor cleaned up.
                        ArrayList arrayList = new ArrayList();
                        for (Object next : iterable) {
                            if (((records.TerminationRecord) next).status > 0) {
                                arrayList.add(next);
                            }
                        }
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            records.TerminationRecord terminationRecord = (records.TerminationRecord) it2.next();
                            terminationRecord.getClass();
                            // Loads the record's state before the status check, so records about
                            // to be cleaned up also get their state loaded.
                            terminationRecord.state = State.f(appContext, terminationRecord.stateSource);
                            // Status 1 is the only status that gets sent. Any other positive
                            // status, such as 2, is cleaned up and skipped.
                            if (terminationRecord.status != 1) {
                                terminationSyncJob.cleanUpTermination(terminationRecord);
                                continue;
                            }
                            ratelimit.RateLimitState rateLimitState = (ratelimit.RateLimitState) terminationSyncJob.rateLimit.getValue();
                            ratelimit.Limiter limiter = rateLimitState.limiter;
                            // A rate-limited record is handed to the rate-limit callback and
                            // skipped, not retried here. Otherwise the send time is stamped now,
                            // so the next record's check measures from this request.
                            if (limiter.isRateLimited()) {
                                rateLimitState.rateLimitedCallback.invoke(terminationRecord);
                                rateLimitState.onRateLimited();
                                z = true;
                            } else {
                                limiter.setLastRequestTime(TimeUtils.currentTimeMillis());
                                z = false;
                            }
                            if (z) {
                                continue;
                            }
                            requests.BugRequest.Builder builder = new requests.BugRequest.Builder();
                            builder.endpoint = "/crashes/android_user_termination";
                            builder.method = "POST";
                            RequestBuilderHelper.applyState(builder, terminationRecord.state);
                            // The id goes both into a header and into the body parameters, and
                            // only when it is non-null.
                            String str = terminationRecord.metadata.id;
                            if (str != null) {
                                builder.addHeader(new requests.Param("id", str));
                                builder.addParameter(new requests.Param("id", str));
                            }
                            State state = terminationRecord.state;
                            // Each entry of the state's collection passes the null-entry filter
                            // and the paired predicate, then is mapped to a Param and added to the
                            // request.
                            if (state != null) {
                                sequences.FilteredSequence sequence = HeightSetter.filter(
                                        collectionutil.CollectionUtils.asSequence(state.g()),
                                        app.attachment.NullEntryFilter.INSTANCE);
                                app.attachment.CurrentActivityFilter predicate = app.attachment.CurrentActivityFilter.INSTANCE;
                                checks.NullChecks.checkNotNullParameter("predicate", predicate);
                                MappedSequence mapped = HeightSetter.map(
                                        new sequences.SequencePair<>(sequence, predicate),
                                        app.attachment.EntryToPairMapper.INSTANCE);
                                Iterator iterator = mapped.source.iterator();
                                while (iterator.hasNext()) {
                                    builder.addParameter((requests.Param) mapped.transformer.invoke(iterator.next()));
                                }
                            }
                            State state2 = terminationRecord.state;
                            long timestamp = terminationRecord.time;
                            // reported_at is added only when there is no state, the S flag is set,
                            // or G is zero. The timestamp is in milliseconds and divided down to
                            // seconds, so 12345678 becomes 12345.
                            if (state2 == null || state2.S || state2.G == 0L) {
                                Object result;
                                try {
                                    builder.addParameter(new requests.Param("reported_at", timestamp / 1000L));
                                    result = builder;
                                } catch (Throwable throwable) {
                                    result = errors.ErrorLogger.failure(throwable);
                                }
                                // A failure while adding reported_at is reported as non-fatal. The
                                // request is still built and sent without that field.
                                Throwable error = support.Result.exceptionOrNull(result);
                                if (error != null) {
                                    lorrarel.CrashReporting.reportNonFatal(0, "Failed to update reported_at in termination reporting request.", error);
                                }
                            }
                            // The title parameter carries a JSON object whose "error" member holds
                            // name, exception, message and an empty stackTrace.
                            JSONObject jSONObject = new JSONObject();
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("name", "User Termination");
                            AppLifecycleTracker.INSTANCE.getClass();
                            // The threshold is converted with integer division, so 5999 ms reads
                            // as "within 5 seconds".
                            String format = String.format("The user terminated the app then relaunched it within %d seconds", Arrays.copyOf(new Object[]{Long.valueOf(AppLifecycleTracker.getSettings().getThresholdMillis() / 1000)}, 1));
                            checks.NullChecks.checkNotNullExpressionValue("format(this, *args)", format);
                            jSONObject2.put("exception", checks.NullChecks.stringPlus("User Termination: ", format));
                            jSONObject2.put("message", format);
                            jSONObject2.put("stackTrace", "");
                            jSONObject.put("error", jSONObject2);
                            builder.addParameter(new requests.Param("title", jSONObject.toString()));
                            requests.BugRequest request = builder.build();
                            // The callback gets the sync job, the code 4 and the record, so it can
                            // act on this record when the response arrives.
                            app.feedback.MultiTaskCallback multiTaskCallback = new app.feedback.MultiTaskCallback(terminationSyncJob, 4, terminationRecord);
                            // The request runs on the current thread, so records are sent strictly
                            // one after another and run() blocks until all are done.
                            support.InstabugLog.logDebug("IBG-CR", checks.NullChecks.stringPlus("Reporting termination ", Long.valueOf(timestamp)));
                            ((NetworkManager) terminationSyncJob.networkManager.getValue()).doRequestOnSameThread(1, request, multiTaskCallback);
                        }
                    }
                    return;
                case 1:
                    ((TooltipCompatHandler) this.target).c(false);
                    return;
                // Delegates entirely to the target's c(); nothing else happens in this branch.
                case 2:
                    ((androidx.emoji2.text.n_2.b_2) this.target).c();
                    return;
                case 3:
                    services.ServiceTarget serviceTarget = (services.ServiceTarget) this.target;
                    checks.NullChecks.checkNotNullParameter("this$0", serviceTarget);
                    throw null;
                case 4:
                    // Hands the target to the static b of its own class.
                    androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.target);
                    return;
                case 5:
                    SharedPreferencesQueue pendingSyncStore = (SharedPreferencesQueue) this.target;
                    // Locks the queue's collection so no entry is added or removed while it is
                    // serialized. Each entry is followed by the separator, so entries "a" and "b"
                    // with "," become "a,b,". commit() writes synchronously.
                    synchronized (pendingSyncStore.d) {
                        SharedPreferences.Editor editor = pendingSyncStore.a.edit();
                        String key = pendingSyncStore.b;
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String entry : pendingSyncStore.d) {
                            stringBuilder.append(entry);
                            stringBuilder.append(pendingSyncStore.c);
                        }
                        editor.putString(key, stringBuilder.toString()).commit();
                    }
                    return;
                case 6:
                    AppStartTrace appStartTrace = (AppStartTrace) this.target;
                    // Runs only while r is unset. The first run stores the timer, and every later
                    // run returns at once, so the on-draw subtrace is recorded once.
                    if (appStartTrace.r == null) {
                        appStartTrace.d.getClass();
                        appStartTrace.r = new timing.Timer();
                        tracing.TraceMetric.Builder onDrawBuilder = tracing.TraceMetric.newBuilder();
                        onDrawBuilder.setName("_experiment_onDrawFoQ");
                        onDrawBuilder.setStartTime(appStartTrace.b().wallTime);
                        timing.Timer startTime = appStartTrace.b();
                        timing.Timer timer = appStartTrace.r;
                        startTime.getClass();
                        // The on-draw duration is the elapsed time from the process start timer
                        // b() to the moment r was created.
                        onDrawBuilder.setDuration(timer.elapsedTime - startTime.elapsedTime);
                        tracing.TraceMetric onDrawMetric = onDrawBuilder.build();
                        tracing.TraceMetric.Builder builder2 = appStartTrace.f;
                        builder2.addSubtrace(onDrawMetric);
                        // The class-load subtrace is added only when i is set; it spans from b()
                        // to a().
                        if (appStartTrace.i != null) {
                            tracing.TraceMetric.Builder classLoadBuilder = tracing.TraceMetric.newBuilder();
                            classLoadBuilder.setName("_experiment_procStart_to_classLoad");
                            classLoadBuilder.setStartTime(appStartTrace.b().wallTime);
                            timing.Timer processStart = appStartTrace.b();
                            timing.Timer classLoad = appStartTrace.a();
                            processStart.getClass();
                            classLoadBuilder.setDuration(classLoad.elapsedTime - processStart.elapsedTime);
                            builder2.addSubtrace(classLoadBuilder.build());
                        }
                        String str2 = appStartTrace.w ? "true" : "false";
                        // copyOnWrite must precede the direct edits to builder2.instance, here and
                        // again before the session is attached.
                        builder2.copyOnWrite();
                        tracing.TraceMetric.mutableAttributes(builder2.instance).put("systemDeterminedForeground", str2);
                        builder2.putCounter(appStartTrace.u, "onDrawCount");
                        tracing.SessionInfo sessionInfo = appStartTrace.s.b();
                        builder2.copyOnWrite();
                        tracing.TraceMetric.addSession(builder2.instance, sessionInfo);
                        // Passes the completed trace builder to e() for the rest of the handling.
                        appStartTrace.e(builder2);
                        return;
                    }
                    return;
                case 7:
                    app.apm.ApmModule apmModule = (app.apm.ApmModule) this.target;
                    checks.NullChecks.checkNotNullParameter("this$0", apmModule);
                    app.sync2.ExperimentDataManager experimentDataManager = apmModule.core;
                    experimentDataManager.getClass();
                    // Deletes every row of apm_experiment. A failure is logged and reported as
                    // non-fatal, and the config refresh below still runs.
                    try {
                        ((database.DatabaseManager) experimentDataManager.target).openDatabase().delete("apm_experiment", null, null);
                    } catch (Exception e) {
                        ((logs.TimeSource) experimentDataManager.logger).logError("DB execution a sql failed", e);
                        lorrarel.CrashReporting.reportNonFatal(0, "DB execution a sql failed", e);
                    }
                    apmModule.config.refresh();
                    return;
                case 8:
                    ui.trace.UiTraceHandler uiTraceHandler = (ui.trace.UiTraceHandler) this.target;
                    // Registers the same handler with both stores, so it receives callbacks from
                    // each.
                    uiTraceHandler.uiTraceStore.register(uiTraceHandler);
                    uiTraceHandler.sessionStore.register(uiTraceHandler);
                    return;
                case 9:
                    bugreport.ReportingView reportingView = (bugreport.ReportingView) this.target;
                    support.InstabugLog.logVerbose("IBG-BR", "Showing storage permission rational dialog");
                    reportingView.showStoragePermissionRationale();
                    return;
                case 10:
                    Context context = (Context) this.target;
                    boolean enabled = toggles.Toggles.enabled;
                    checks.NullChecks.checkNotNullParameter("$it", context);
                    // Loads feature flags from the context before scheduling, so the scheduler can
                    // see the loaded values.
                    FeatureFlags.getInstance().load(context);
                    scheduling.ReportingScheduler.schedule(reportconfig.ReportConfig.Defaults.instance);
                    return;
                case 11:
                    SessionManager sessionManager = (SessionManager) this.target;
                    sessionManager.getClass();
                    FeatureFlags.getInstance().getClass();
                    flags.FeatureFlagSnapshot snapshot = FeatureFlags.getSnapshot();
                    // z is true only when the reporting state is DISABLED.
                    if (SessionManager.getReportingState() == ReportingState.DISABLED) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // With no snapshot, reporting counts as enabled.
                    boolean z2 = snapshot != null ? snapshot.enabled : true;
                    // The two conditions are complements, so exactly one of sync and clean runs.
                    // For example, a null snapshot with reporting not disabled gives z false and
                    // z2 true, so only sync runs.
                    if (!z && z2) {
                        sessionManager.sessionSyncer.sync();
                    }
                    if (z || !z2) {
                        sessionManager.sessionCleaner.clean();
                    }
                    // The follow-up task runs on the IO pool with the disabled flag, after sync or
                    // clean has already run here.
                    com.instabug.library.util.threading.PoolProvider.postIOTask(new DispatchTask(z, 0, sessionManager));
                    return;
                case 12:
                    // Runs the stored action directly on this thread.
                    functions.Action action = (functions.Action) this.target;
                    checks.NullChecks.checkNotNullParameter("$tmp0", action);
                    action.invoke();
                    return;
            }
        } catch (JSONException e) {
            // The original JSONException escapes unwrapped even though run() declares no checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
