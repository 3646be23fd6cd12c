/*
 * Sends ChangeEvent notifications to one of two handlers chosen by classId: id 0 forwards to
 * FeaturesRequestPlugin.c, and any other id treats target as a SessionManager. The session path
 * first reacts to the event kind (enabled, fully cleared, network failure). It then handles the
 * same event through the manager's ConfigurationProvider: it flushes and processes pending
 * settings on sync, refresh or update, parses a diagnostics JSON body on a response, and flushes
 * or queues work on a failure. Errors from parsing are held in a result value and reported three
 * ways.
 */
package app.events2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.l1_2;

import analytics.targeting.TargetingChecker;
import analytics.targeting.TargetingTask;
import lorrarel.CrashReporting;
import com.instabug.library.util.threading.PoolProvider;
import app.config3.ConfigurationProvider;
import app.core2.FeatureFlags;
import app.core2.SessionManager;
import app.core2.ToggleState;
import app.errors.ErrorLogger;
import helpers.AppHelper;
import app.instabug.core.SdkHelper;
import app.listeners.DiagnosticsListener;
import app.monitoring.ErrorReporter;
import app.reporting.Reporter;
import app.reporting.ReporterRegistry;
import app.session.SessionState;
import app.state.ChangeEvent;
import app.tasks.TaskRunner;
import app.theme.AppTheme;
import app.theme.SettingsStore;
import app.tracing.CustomTracesManager;
import com.instabug.library.util.InstabugSDKLogger;
import kotlin.Result;
import background.tasks.BackgroundTask;
import com.instabug.featuresrequest.FeaturesRequestPlugin;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import subscription2.Subscriber;

import java.util.Iterator;

public final class DiagnosticsEventHandler implements Subscriber {
    /**
     * Selects the branch in onEvent: 0 is the plugin path, and any other value is the session
     * path.
     */
    public final int classId;
    /**
     * The receiver's type must match classId, because onEvent casts it without checking.
     */
    public final Object target;

    public DiagnosticsEventHandler(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // subscription2.Subscriber
    public final void onEvent(Object obj) {
        int i = this.classId;
        Object obj2 = this.target;
        // Every event is cast to ChangeEvent, so any other type throws ClassCastException.
        ChangeEvent changeEvent = (ChangeEvent) obj;
        // classId selects which captured handler receives the event
        switch (i) {
            case 0:
                FeaturesRequestPlugin.c((FeaturesRequestPlugin) obj2, changeEvent);
                return;
            default:
                SessionManager sessionManager = (SessionManager) obj2;
                // Dereferencing target throws NullPointerException if it is null, before any event
                // handling.
                sessionManager.getClass();
                boolean z = changeEvent instanceof ChangeEvent.Enabled;
                ToggleState toggleState = ToggleState.ENABLED;
                // Enabled, Cleared.Full and network failures are handled as separate cases here;
                // other events go straight to the provider handling below.
                if (!z) {
                    boolean z2 = changeEvent instanceof ChangeEvent.Cleared.Full;
                    if (z2) {
                        // A full clear queues l1_2 with the manager on the IO pool instead of
                        // running it on the caller's thread.
                        PoolProvider.postIOTask(new l1_2(3, sessionManager));
                    } else if ((changeEvent instanceof ChangeEvent.Failure.Network) && SdkHelper.getCurrentUser() != null) {
                        // Network failures act only when a current user exists; with
                        // VP_CUSTOMIZATION enabled, BackgroundTask(1) is also posted to the main
                        // looper.
                        if (FeatureFlags.getInstance().getFlag("VP_CUSTOMIZATION") == toggleState) {
                            new Handler(Looper.getMainLooper()).post(new BackgroundTask(1));
                        }
                        // The initialized flag makes the switch-off run once: the first qualifying
                        // network failure disables reporting, and later ones leave it as it is.
                        if (!sessionManager.initialized) {
                            sessionManager.reporting.setEnabled(false);
                            sessionManager.initialized = true;
                        }
                    }
                } else {
                    FeatureFlags.getInstance().getClass();
                    // A null session state counts as active, so the manager still starts.
                    SessionState sessionState = FeatureFlags.getCurrent();
                    if (sessionState == null || sessionState.active) {
                        sessionManager.start();
                        TargetingChecker targetingChecker = TargetingChecker.INSTANCE;
                        // Targeting runs on this thread, and only when the checker reports active.
                        if (targetingChecker.isActive()) {
                            new TargetingTask(targetingChecker).run();
                        }
                        if (SdkHelper.getCurrentUser() != null) {
                            PoolProvider.postIOTask(new androidx.core.app.a_2(7, sessionManager));
                        }
                    }
                }
                // Every event reaches this second handling after the session-specific reaction
                // above.
                ConfigurationProvider configurationProvider = sessionManager.configProvider;
                configurationProvider.getClass();
                // Sync, Refresh and Update are matched by equality with their singleton instances
                // and share one path.
                if (Intrinsics.areEqual(changeEvent, ChangeEvent.Sync.INSTANCE) || Intrinsics.areEqual(changeEvent, ChangeEvent.Refresh.INSTANCE) || Intrinsics.areEqual(changeEvent, ChangeEvent.Update.INSTANCE)) {
                    Reporter current = ReporterRegistry.current();
                    // With no registered reporter the flush is skipped, but the pending settings
                    // and task runner steps still run.
                    if (current != null) {
                        current.flush();
                    }
                    configurationProvider.settings.processPendingItems();
                    TaskRunner state = AppHelper.primary.getDefaultState();
                    // The default task runner is handed to b_2 on the shared executor, so the
                    // follow-up runs asynchronously.
                    TaskRunner.getExecutor().execute(new androidx.activity.b_2(3, state));
                } else if (changeEvent instanceof ChangeEvent.Response) {
                    String str = ((ChangeEvent.Response) changeEvent).body;
                    Object result = null;
                    try {
                        // Only the diagnostics object in the body is used; a body that is not
                        // valid JSON throws and is captured as a failure below.
                        JSONObject optJSONObject = new JSONObject(str).optJSONObject("diagnostics");
                        if (optJSONObject != null) {
                            AppTheme.getInstance().getClass();
                            // A missing sync_interval defaults to 1440. For example,
                            // {"diagnostics":{}} stores 1440, while
                            // {"diagnostics":{"sync_interval":60}} stores 60.
                            int syncInterval = optJSONObject.optInt("sync_interval", 1440);
                            // The preference write is skipped when there is no settings store or
                            // no editor, but listeners are still notified.
                            if (SettingsStore.getInstance() != null) {
                                SharedPreferences.Editor editor = SettingsStore.getInstance().editor;
                                if (editor != null) {
                                    editor.putInt("ib_diagnostics_sync_interval", syncInterval);
                                    editor.apply();
                                }
                            }
                            // Each registered service gets the same diagnostics object in
                            // iteration order; an exception from one skips the rest and becomes
                            // the failure result.
                            Iterator it = configurationProvider.services.iterator();
                            while (it.hasNext()) {
                                ((DiagnosticsListener) it.next()).onDiagnosticsUpdated(optJSONObject);
                            }
                            result = optJSONObject;
                        }
                        // A body without diagnostics takes the fallback path: flush, process
                        // pending settings, reset custom traces, and record Unit.
                        if (result == null) {
                            Reporter current2 = ReporterRegistry.current();
                            if (current2 != null) {
                                current2.flush();
                            }
                            configurationProvider.settings.processPendingItems();
                            CustomTracesManager.resetCustomTraces();
                            result = Unit.INSTANCE;
                        }
                    } catch (Throwable th2) {
                        result = ErrorLogger.toFailure(th2);
                    }
                    // When Result.a yields a throwable, it goes to three places in turn: a
                    // non-fatal crash report, the SDK error log, and the error reporter.
                    Throwable exceptionOrNull2 = Result.a(result);
                    if (exceptionOrNull2 != null) {
                        String message = exceptionOrNull2.getMessage();
                        // A null message becomes an empty string, so the report text is never
                        // null.
                        CrashReporting.reportNonFatal(0, Intrinsics.stringPlus("", message == null ? "" : message), exceptionOrNull2);
                    }
                    Throwable exceptionOrNull3 = Result.a(result);
                    if (exceptionOrNull3 != null) {
                        String message = exceptionOrNull3.getMessage();
                        InstabugSDKLogger.e("IBG-Core", Intrinsics.stringPlus("", message == null ? "" : message), exceptionOrNull3);
                    }
                    Throwable exceptionOrNull4 = Result.a(result);
                    if (exceptionOrNull4 != null) {
                        ErrorReporter.reportError("Error in parsing Diagnostics", "IBG-Core", exceptionOrNull4);
                    }
                } else if (changeEvent instanceof ChangeEvent.Failure) {
                    Reporter current3 = ReporterRegistry.current();
                    if (current3 != null) {
                        AppTheme.getInstance().getClass();
                        // On failure the reporter is flushed unless NON_FATAL_ERRORS is enabled;
                        // with no reporter there is no flush.
                        if (!(AppTheme.getFlag("NON_FATAL_ERRORS") == toggleState)) {
                            current3.flush();
                        }
                    }
                    // Only the Critical singleton leads to queued work.
                    if (Intrinsics.areEqual(changeEvent, ChangeEvent.Failure.Critical.INSTANCE)) {
                        TaskRunner state2 = AppHelper.primary.getDefaultState();
                        Object pending = null;
                        // The default runner is scheduled only while primary storage is not yet
                        // initialized; once it is, nothing is queued.
                        if (!AppHelper.primary.getStorage().isInitialized()) {
                            pending = state2;
                        }
                        if (pending != null) {
                            TaskRunner.getExecutor().execute(new androidx.activity.b_2(3, pending));
                        }
                    }
                }
                return;
        }
    }
}
