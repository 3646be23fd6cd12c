/*
 * Sets up performance monitoring for an app entirely during construction, with no methods to call
 * afterwards. It sets debug logging from the context, registers the shared StateMonitor for
 * activity callbacks once per process, and queues a callback that fetches the monitoring
 * component. When a StartupInfo is given, it sets up the single app start trace and hands it to
 * the background executor. It then registers a session subscriber that mirrors session ids into
 * performance sessions and reports whether collection is enabled, and finally starts gauge
 * collection.
 */
package perf.init;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import appcore.AppInstance;
import appcore.StartupInfo;

import appstate.StateMonitor;

import com.google.android.gms.internal.measurement.s0_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import perfconfig.CachedEnabledFlag;
import perfconfig.PerfConfig;
import perfconfig.SdkEnabledFlag;

import app.session6.Session;

import perfutil.DebugUtils;
import perfutil.OptionalValue;

import sessions.SessionSubscriber;
import sessions.SessionsHub;

import transport.Transporter;

public final class PerformanceInitializer {

    public PerformanceInitializer(
            AppInstance firebaseApp,
            SessionsHub firebaseRemoteConfigProvider,
            StartupInfo firebasePerformanceProvider,
            Executor backgroundExecutor) {

        firebaseApp.checkNotDeleted();

        Context context = firebaseApp.context;

        PerfConfig perfInitializer = PerfConfig.getInstance();

        // Debug output of the shared config logger follows the debug setting read from this
        // context.
        PerfConfig.logger.debugEnabled = DebugUtils.isDebugEnabled(context);

        // Keep a reference to the context for later use.
        perfInitializer.deviceCache.setContext(context);

        // Register the state monitor for activity lifecycle callbacks, only once.
        StateMonitor fgLifecycleMonitor = StateMonitor.getInstance();

        // The monitor's own lock plus its registered flag keep repeated constructions from
        // registering it twice; the flag is set only when the application context is an
        // Application, so otherwise a later construction tries again.
        synchronized (fgLifecycleMonitor) {
            if (!fgLifecycleMonitor.registered) {

                Context applicationContext = context.getApplicationContext();
                if (applicationContext instanceof Application) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(fgLifecycleMonitor);
                    fgLifecycleMonitor.registered = true;
                }
            }
        }

        // Register a callback that makes sure the app is initialized
        StateMonitor.InitCallback lifecycleCallback =
                new FirebaseInitCallback();

        // The callback list is guarded by its own lock, and each construction appends one more
        // callback.
        synchronized (fgLifecycleMonitor.callbacks) {
            fgLifecycleMonitor.callbacks.add(lifecycleCallback);
        }

        // Setup App start trace
        if (firebasePerformanceProvider != null) {

            // Start tracing is set up only when a StartupInfo was passed in.
            AppStartTrace appStartTrace;
            if (AppStartTrace.z != null) {
                appStartTrace = AppStartTrace.z;
            } else {

                Transporter transport = Transporter.instance;
                s0_2 so = new s0_2(2);

                // The second null check under the class lock means that when two threads both pass
                // the first check, only one of them constructs the trace.
                if (AppStartTrace.z == null) {
                    synchronized (AppStartTrace.class) {
                        if (AppStartTrace.z == null) {
                            // The executor has no core threads and at most one worker, so queued
                            // work runs one task at a time; the worker ends after idling for y
                            // plus ten seconds.
                            AppStartTrace.z =
                                    new AppStartTrace(
                                            transport,
                                            so,
                                            PerfConfig.getInstance(),
                                            new ThreadPoolExecutor(
                                                    0,
                                                    1,
                                                    AppStartTrace.y + 10L,
                                                    TimeUnit.SECONDS,
                                                    new LinkedBlockingQueue<Runnable>()));
                        }
                    }
                }

                appStartTrace = AppStartTrace.z;
            }

            // Locking on the trace instance and testing b lets the registration below run at most
            // once per trace; b turns true only when the application context is an Application.
            synchronized (appStartTrace) {
                if (!appStartTrace.b) {
                    // Observe the process lifecycle so the app start can be traced.
                    ProcessLifecycleOwner.j.g.a(appStartTrace);

                    Context appContext = context.getApplicationContext();

                    if (appContext instanceof Application) {
                        ((Application) appContext).registerActivityLifecycleCallbacks(appStartTrace);
                        // OR-ing keeps w true once it has been set, whatever d returns later.
                        appStartTrace.w = appStartTrace.w || AppStartTrace.d(appContext);
                        appStartTrace.b = true;
                        appStartTrace.g = appContext;
                    }
                }
            }

            // Runs on every construction that has a StartupInfo, even when the registration block
            // above was skipped.
            backgroundExecutor.execute(new AppStartTrace.b_2(appStartTrace));
        }

        // Subscribe to session changes so that performance sessions follow them.
        firebaseRemoteConfigProvider.register(
                new SessionSubscriber() {

                    @Override
                    public SessionSubscriber.Kind getType() {
                        return SessionSubscriber.Kind.PERFORMANCE;
                    }

                    @Override
                    public void onSessionUpdate(SessionSubscriber.Details sessionInfo) {

                        // Each update passes the reported session id through Session.create and
                        // hands the result to the shared SessionManager.
                        Session session = Session.create(sessionInfo.sessionId);

                        SessionManager.getInstance().updatePerfSession(session);
                    }

                    @Override
                    public boolean isEnabled() {

                        SdkEnabledFlag firebasePerformanceFeatureFlag;
                        synchronized (SdkEnabledFlag.class) {
                            if (SdkEnabledFlag.instance == null) {
                                SdkEnabledFlag.instance = new SdkEnabledFlag();
                            }
                            firebasePerformanceFeatureFlag = SdkEnabledFlag.instance;
                        }

                        RemoteConfigManager remoteConfig = perfInitializer.remoteConfig;

                        OptionalValue<Boolean> disabledValue =
                                remoteConfig.getBoolean("fpr_enabled");

                        CachedEnabledFlag performanceLevelFeatureFlag;
                        synchronized (CachedEnabledFlag.class) {
                            if (CachedEnabledFlag.instance == null) {
                                CachedEnabledFlag.instance = new CachedEnabledFlag();
                            }
                            performanceLevelFeatureFlag = CachedEnabledFlag.instance;
                        }

                        OptionalValue performanceLevelValue =
                                perfInitializer.getCachedBoolean(performanceLevelFeatureFlag);

                        // Only the presence of a cached or remote value is tested here, not its
                        // boolean content; for example, an empty remote value together with an
                        // empty cached value returns false without asking PerfConfig.
                        boolean isEnabled = performanceLevelValue.isAvailable() || disabledValue.isAvailable();

                        // Without a cached or remote value, data collection stays off.
                        if (!isEnabled) {
                            return false;
                        }

                        // With at least one value present, the global PerfConfig setting gives the
                        // final answer.
                        return PerfConfig.getInstance().isPerformanceEnabled();
                    }
                });

        // Runs after the subscriber is registered, as the last step of construction.
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
