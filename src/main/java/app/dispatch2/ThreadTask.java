/*
 * Runs one of several unrelated deferred jobs from a single Runnable. The constructor stores a
 * type code, a receiver and an argument, and run() casts the receiver and argument to the types
 * that code expects before doing the job. Codes 0 to 6 cover typeface delivery, playback message
 * delivery, thread setup around a wrapped runnable, a forced high-priority report upload, lazy
 * opening of performance preferences, dropping cached traces for a flag and saving feature flags.
 * Any other code uploads session batches. The receiver and argument must match the code, or the
 * casts fail at run time.
 */
package app.dispatch2;

import android.content.Context;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.instabug.library.Instabug;
import app.core2.FeatureFlags;
import app.media2.PlaybackInternals;
import app.media2.PlaybackMessage;
import app.services.ServiceLocator;
import app.trace.CachedTraceStore;

import kotlin.jvm.internal.Intrinsics;

import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionsBatchDTO;

import events.ReportEvent;

import executors.PriorityThreadFactory;

import logging.LogTags;

import medialog.MediaLog;

import perfsettings.PerfPreferences;

import prefs.SafeEditor;
import prefs.SafeSharedPreferences;

import ratelimit.TimestampStore;

import reporting.ReportSender;

import com.instabug.library.util.InstabugSDKLogger;
import runtime.LazyValue;

import sessionresult.SessionsUploadCallback;

import sessionsync.RateLimitPrefs;
import sessionsync.RequestCallback;
import sessionsync.SessionsSyncManager;
import sessionsync.SurveysManager;

import traceflags.TraceFlags;

import transport.Priority;
import transport.Transport;

import transportruntime.TransportContext;
import transportruntime.TransportImpl;
import transportruntime.TransportRuntime;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several deferred tasks, selected by {@code taskType}, on {@code receiver} with {@code argument}.
 */
public final class ThreadTask implements Runnable {
    /**
     * Selects the branch in run(); values from 0 to 6 pick a specific job, and every other value
     * falls through to the session-upload default.
     */
    public final int taskType;
    public final Object receiver;
    public final Object argument;

    public ThreadTask(Object receiver, int taskType, Object argument) {
        this.taskType = taskType;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ((Environment2.FontCallback) this.receiver).onTypefaceRetrieved((Typeface) this.argument);
                return;
            case 1:
                PlaybackInternals playbackInternals = (PlaybackInternals) this.receiver;
                PlaybackMessage message = (PlaybackMessage) this.argument;
                playbackInternals.getClass();
                try {
                    // Synchronizes on the message before it is delivered.
                    synchronized (message) {
                    }
                    try {
                        // The message is marked processed in the finally block, so a waiting
                        // sender is released even when the handler throws.
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    // A playback exception from the handler is logged and rethrown unchecked,
                    // because run() cannot declare checked exceptions.
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 2:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.receiver;
                Runnable runnable = (Runnable) this.argument;
                // Priority and StrictMode policy are applied to the current thread before the
                // wrapped runnable starts, so it runs under both; a null policy leaves the
                // thread's existing policy as it is.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 3:
                ReportSender reportSender = (ReportSender) this.receiver;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                reportSender.getClass();
                try {
                    Transport<ReportEvent> transport = reportSender.transport;
                    Priority priority = Priority.HIGHEST;
                    String messageFormat = "Expected instance of `TransportImpl`, got `%s`.";
                    // Forcing an upload needs the concrete implementation's transport context; any
                    // other transport is only logged at warning level (5) and nothing is uploaded.
                    if (transport instanceof TransportImpl) {
                        TransportContext transportContext = ((TransportImpl) transport).transportContext.withPriority(priority);
                        TransportRuntime transportRuntime = TransportRuntime.getInstance();
                        // Re-targets the transport's context to HIGHEST priority and asks the
                        // runtime uploader to send pending events for it at once.
                        transportRuntime.uploader.upload(transportContext, 1);
                    } else {
                        String tag = LogTags.getTag("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format(messageFormat, new Object[]{transport}));
                        }
                    }
                } catch (SQLException ignored) {
                }
                // Counted down after an upload, a non-TransportImpl warning or a swallowed
                // SQLException, so a thread waiting on the latch is released in each of those
                // cases.
                countDownLatch.countDown();
                return;
            case 4:
                PerfPreferences perfPreferences = (PerfPreferences) this.receiver;
                Context context = (Context) this.argument;
                // Opens the preferences only on first use, in private mode (0). A later call, or a
                // call with a null context, changes nothing.
                if (perfPreferences.sharedPreferences == null && context != null) {
                    perfPreferences.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            case 5:
                CachedTraceStore cachedTraceStore = (CachedTraceStore) this.receiver;
                String flagName = (String) this.argument;
                Intrinsics.checkNotNull(cachedTraceStore, "this$0");
                Intrinsics.checkNotNull(flagName, "$flagName");
                // The lookup and drop run under the store's lock, so they cannot interleave with
                // other work that locks the same object.
                synchronized (cachedTraceStore.lock) {
                    // Only the two known flag names map to trace-name sets; any other name yields
                    // an empty array.
                    String[] traceNames = Intrinsics.areEqual(flagName, "record_sdk_launch_trace") ? TraceFlags.LAUNCH_TRACE_NAMES : Intrinsics.areEqual(flagName, "record_sdk_feature_trace") ? TraceFlags.FEATURE_TRACE_NAMES : new String[0];
                    boolean hasTraceNames = false;
                    if (!(traceNames.length == 0)) {
                        hasTraceNames = true;
                    }
                    // An empty name set is turned into null so that the drop below is skipped
                    // instead of being called with nothing to drop.
                    if (!hasTraceNames) {
                        traceNames = null;
                    }
                    if (traceNames != null) {
                        cachedTraceStore.cacheManager.dropTraces(traceNames);
                    }
                }
                return;
            case 6:
                FeatureFlags featureFlags = (FeatureFlags) this.receiver;
                Context appContext = (Context) this.argument;
                featureFlags.getClass();
                SafeEditor editor;
                try {
                    SafeSharedPreferences sharedPrefs = ServiceLocator.getSharedPrefs(appContext, "instabug");
                    // Without shared preferences the flags cannot be persisted, so the SDK is
                    // paused rather than left running with unsaved state.
                    if (sharedPrefs == null) {
                        InstabugSDKLogger.v("IBG-Core", "Couldn't save features because SharedPref is not available, Instabug will be paused");
                        Instabug.pauseSdk();
                        return;
                    }
                    editor = (SafeEditor) sharedPrefs.edit();
                } catch (OutOfMemoryError outOfMemory) {
                    InstabugSDKLogger.v("IBG-Core", "Couldn't save features because memory is low, Instabug will be paused");
                    Instabug.pauseSdk();
                    return;
                }
                try {
                    // Feature keys get the suffix "AVAIL" and experiment keys get "EXP_AVAIL", so
                    // a feature and an experiment with the same name are stored under different
                    // keys. Non-string feature keys are skipped.
                    for (Object feature : featureFlags.featuresAvailability.keySet()) {
                        if (feature instanceof String) {
                            String featureKey = (String) feature + "AVAIL";
                            boolean isAvailable = (Boolean) featureFlags.featuresAvailability.get(feature);
                            editor.putBoolean(featureKey, isAvailable);
                        }
                    }
                    for (String experiment : featureFlags.experimentsAvailability.keySet()) {
                        String experimentKey = experiment + "EXP_AVAIL";
                        boolean isAvailable = (Boolean) featureFlags.experimentsAvailability.get(experiment);
                        editor.putBoolean(experimentKey, isAvailable);
                    }
                    // All values are written in one asynchronous apply. Running out of memory
                    // part-way means none of the edits are applied, and the SDK is paused.
                    editor.apply();
                    return;
                } catch (OutOfMemoryError outOfMemory) {
                    InstabugSDKLogger.v("IBG-Core", "Couldn't save features because memory is low, Instabug will be paused");
                    Instabug.pauseSdk();
                    return;
                }
            default:
                SessionsSyncManager syncManager = (SessionsSyncManager) this.receiver;
                List batches = (List) this.argument;
                syncManager.getClass();
                Iterator iterator = batches.iterator();
                while (iterator.hasNext()) {
                    SessionsBatchDTO batch = (SessionsBatchDTO) iterator.next();
                    LazyValue rateLimitPrefs = RateLimitPrefs.PREFERENCES;
                    TimestampStore startedStore = (TimestampStore) rateLimitPrefs.getValue();
                    // A missing store reads as 0 for both timestamps, and 0 disables the
                    // rate-limit check.
                    long requestStartedAt = startedStore == null ? 0L : startedStore.getLong("last_sessions_request_started_at");
                    TimestampStore limitStore = (TimestampStore) rateLimitPrefs.getValue();
                    long rateLimitedUntil = limitStore == null ? 0L : limitStore.getLong("sessions_rate_limited_until");
                    long now = System.currentTimeMillis();
                    // A batch is limited only while now lies strictly between the last request
                    // start and the limit end. For example, with start 1000 and end 5000, now 3000
                    // is limited, but now 6000 is not, and neither is now 800.
                    boolean isRateLimited = requestStartedAt != 0L && rateLimitedUntil != 0L && now > requestStartedAt && now < rateLimitedUntil;
                    if (!isRateLimited) {
                        long currentTimeMillis = System.currentTimeMillis();
                        TimestampStore timestampStore = (TimestampStore) rateLimitPrefs.getValue();
                        if (timestampStore != null) {
                            // The start time is recorded before the request is sent, so the next
                            // batch's check measures from this request.
                            timestampStore.putLong(currentTimeMillis, "last_sessions_request_started_at");
                        }
                        List<String> sessionIds = SessionMapper.toIDs(batch);
                        SessionsUploadCallback uploadCallback = new SessionsUploadCallback(syncManager, batch, sessionIds);
                        SurveysManager surveysManager = syncManager.surveysManager;
                        surveysManager.getClass();
                        // Each batch is sent synchronously on this thread; its callback receives
                        // the sync manager, the batch and its session IDs to handle the result.
                        surveysManager.networkManager.doRequestOnSameThread(1, SessionMapper.toRequest(SessionMapper.toJson(batch)), new RequestCallback(uploadCallback, 0));
                    } else {
                        List<String> limitedIds = SessionMapper.toIDs(batch);
                        // A rate-limited batch is not retried. Its sessions are marked in progress
                        // and then removed from the store before the limit is logged.
                        syncManager.sessionStore.markSessionsInProgress(limitedIds);
                        syncManager.sessionStore.removeSessions(limitedIds);
                        SessionsSyncManager.log(String.format("You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits", new Object[]{"Sessions"}));
                    }
                }
                return;
        }
    }
}
