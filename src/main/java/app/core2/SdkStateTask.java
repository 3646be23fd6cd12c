/*
 * Runs one of two jobs for a session manager, chosen by kind. Kind 0 decides how to show the
 * onboarding message. It needs invocation flags other than a lone NONE and an enabled SDK. It then
 * waits for a session start through SessionListener, enqueues the state task at once, or waits for
 * a resume through DelayedStartListener. Any other kind pauses the SDK, tearing down caches,
 * subscriptions and listeners and ending with reporting and toggle state DISABLED. Both waiting
 * paths share the manager's welcomeSubscription field.
 */
package app.core2;

import android.content.Context;

import androidx.compose.material3.e5_2;

import app.cleanup.ContextCleanup;
import app.disposal.Subscriptions;
import app.errors.ErrorReporter;
import app.features.FeatureFlag;
import app.features.FeatureRegistry;
import app.instabug.core.SdkHelper;
import app.jobs.StateTask;
import app.lifecycle.Disposable;
import app.mode.SdkMode;
import app.reactive.Subscription;
import app.reporting.ReportResponseHandler;
import app.session.SdkStateHolder;
import app.session2.PausedState;
import app.settings.AppTheme;
import app.settings.AttachmentCache;
import app.util5.AppUtils;

import b20.g_2;

import subscription2.Action;

public final class SdkStateTask implements Runnable {
    /**
     * 0 selects the onboarding path; every other value selects the pause path.
     */
    public final int kind;
    public final SessionManager owner;

    public SdkStateTask(SessionManager sessionManager, int kind) {
        this.kind = kind;
        this.owner = sessionManager;
    }

    @Override
    public final void run() {
        SdkMode sdkMode;
        int kind = this.kind;
        SessionManager sessionManager = this.owner;
        switch (kind) {
            case 0:
                AppTheme.getInstance();
                AttachmentCache.getInstance();
                sdkMode = SdkMode.valueOf("LIVE");
                SdkMode disabledMode = SdkMode.DISABLED;
                // The job goes on only with a non-empty flag array; a null or empty array ends it
                // without a message.
                if (sdkMode != disabledMode && FeatureRegistry.getInstance().getFlags() != null
                        && FeatureRegistry.getInstance().getFlags().length > 0) {
                    FeatureFlag[] flags = FeatureRegistry.getInstance().getFlags();
                    // A lone NONE flag also ends the job silently here, but NONE mixed with other
                    // flags passes.
                    if (flags != null && (flags.length != 1 || flags[0] != FeatureFlag.NONE)) {
                        AppTheme.getInstance();
                        AttachmentCache.getInstance();
                        SdkMode currentMode = SdkMode.valueOf("LIVE");
                        // A disabled SDK is reported, and nothing is scheduled.
                        if (!ContextProvider.isEnabled()) {
                            g_2.v("Instabug", "Cannot show intro message while SDK is Disabled");
                        } else if (currentMode == disabledMode) {
                            g_2.v("Instabug", "Cannot show onboarding message while WelcomeMessageState is DISABLED");
                        } else {
                            // The flags are read a second time here; if that read is null, empty
                            // or a lone NONE, control reaches the NONE message below.
                            if (FeatureRegistry.getInstance().getFlags() == null
                                    || FeatureRegistry.getInstance().getFlags().length != 0) {
                                FeatureFlag[] currentFlags = FeatureRegistry.getInstance().getFlags();
                                if (currentFlags != null && !(currentFlags.length == 1 && currentFlags[0] == FeatureFlag.NONE)) {
                                    AppTheme.getInstance();
                                    // Before a session has started, the message waits for one:
                                    // SessionListener enqueues the task on the start event and
                                    // then cancels this subscription.
                                    if (!AppTheme.isSessionStarted()) {
                                        // Subscribing only when the field is empty keeps at most
                                        // one waiting listener, whichever kind was stored first.
                                        if (sessionManager.welcomeSubscription == null) {
                                            sessionManager.welcomeSubscription = AppUtils.subscribe(new SessionListener(sessionManager, currentMode));
                                        }
                                        return;
                                    }
                                    // With a started session and special mode off, the state task
                                    // is queued right away with kind 5.
                                    if (!SdkHelper.isSpecialModeActive()) {
                                        ThreadMonitor.getInstance().enqueue(new StateTask(5, currentMode));
                                        return;
                                    }
                                    // In special mode the job waits for a resume event, and
                                    // DelayedStartListener then schedules delayed work one second
                                    // later.
                                    if (sessionManager.welcomeSubscription == null) {
                                        sessionManager.welcomeSubscription = AppUtils.subscribe(new DelayedStartListener(sessionManager, currentMode));
                                    }
                                    return;
                                }
                            }
                            g_2.v("Instabug", "Cannot show onboarding message while invocation event in NONE");
                        }
                    }
                }
                return;
            default:
                // Every teardown step sits in one try, so an exception skips the remaining steps,
                // including the final DISABLED states, and is only logged.
                try {
                    ContextCleanup.clear(sessionManager.getContext());
                    SessionCache.getInstance().stop();
                    SdkStateHolder stateHolder = SdkStateHolder.INSTANCE;
                    SdkStateHolder.setState(new PausedState());
                    Context context = ContextProvider.getAppContext();
                    if (context != null) {
                        // Feature flags are saved only when an app context exists; otherwise this
                        // step is skipped silently.
                        FeatureFlags.getInstance().saveToPreferences(context);
                    }
                    com.instabug.library.core.plugin.c_2.h();
                    Disposable disposable = (Disposable) ReportResponseHandler.getInstance().secondary;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    if (sessionManager.getContext() != null) {
                        g5.a_2.a(sessionManager.getContext()).d(sessionManager.receiver);
                    }
                    Action action = sessionManager.sessionSubscription;
                    if (action != null) {
                        // Each subscription is cancelled and its field set to null, so later null
                        // checks treat it as gone.
                        action.cancel();
                        sessionManager.sessionSubscription = null;
                    }
                    Subscription eventBus = sessionManager.eventSubscription;
                    if (eventBus != null) {
                        Subscriptions.dispose(eventBus);
                        sessionManager.eventSubscription = null;
                    }
                    g_2.r("IBG-Core", "Stopping Instabug SDK invocation listeners");
                    FeatureRegistry.getInstance().stopListeners();
                    // Setting this field to null lets SdkBuildTask subscribe its handler again on
                    // the next build.
                    Subscription eventBus2 = e5_2.c;
                    if (eventBus2 != null) {
                        Subscriptions.dispose(eventBus2);
                    }
                    e5_2.c = null;
                    // The pending value and its -1 code are reset together.
                    ErrorReporter.pending = null;
                    ErrorReporter.pendingCode = -1;
                    // The reporting and toggle states are set last, after all listeners are
                    // stopped.
                    sessionManager.setSdkState(ReportingState.DISABLED);
                    sessionManager.setToggleState(ToggleState.DISABLED);
                } catch (Exception e) {
                    g_2.w("IBG-Core", "Something went wrong while Pausing Instabug SDK", e);
                }
                return;
        }
    }
}
