/*
 * Builds the SDK core on a background thread from the launch builder's data. It stops if the
 * application is missing or the token is blank. Otherwise it sets up the shared session manager,
 * context provider, log worker and feature state, loads optional plugins once per process, and
 * saves the enabled flag. It then calls the session manager's initialize and start inside a try.
 * Reporting state moves from BUILDING to ENABLED or DISABLED. The start and end times are kept in
 * static fields of c3_2 and become a launch trace at the end.
 */
package app.core2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.compose.material3.e5_2;

import com.instabug.library.util.threading.PoolProvider;
import app.deprecation.DeprecationNotifier;
import app.eventbus.FeatureEventBus;
import app.features.FeatureConfig;
import app.features.FeatureRegistry;
import app.handlers.EventHandler;
import app.instabug.core.SdkHelper;
import app.logging.LogWorker;
import app.registry.ServiceConfig;
import app.services.ServiceLocator;
import app.settings.AppTheme;
import app.settings.AttachmentCache;
import app.settings.PrefsProvider;
import app.tasks.DispatchTask;
import app.traceconfig.TraceSettings;
import app.tracing.TraceNames;
import app.view.ViewTypeFilter;
import app.webview.CompatUtils;

import b20.g_2;
import kotlin.Unit;

import com.google.android.gms.internal.measurement.c3_2;

import java.util.ArrayList;

public final class SdkBuildTask implements Runnable {
    public final ContextProvider.Builder launchData;
    /**
     * Any value other than ENABLED, including null, fails the equality check below and builds the
     * SDK as disabled.
     */
    public final ToggleState state;

    public SdkBuildTask(ContextProvider.Builder launchData, ToggleState state) {
        this.launchData = launchData;
        this.state = state;
    }

    @Override
    public final void run() {
        // The start time is stamped before any check, so it is recorded even when the build stops
        // for a missing application or token.
        c3_2.h = System.currentTimeMillis();
        // A missing application ends the build silently, without reaching the invalid-token
        // message on the last line.
        if (this.launchData.application == null) {
            return;
        }
        String token = this.launchData.applicationToken;
        // A null, empty or whitespace-only token skips the whole build and falls through to the
        // last line of run.
        if (token != null && !token.trim().isEmpty()) {
            // The subscription is made only when the field is empty; the pause path in
            // SdkStateTask disposes this field and sets it to null, so a rebuild after a pause
            // subscribes again.
            if (e5_2.c == null) {
                e5_2.c = FeatureEventBus.getInstance().subscribe(new EventHandler(6));
            }
            StringBuilder threadMessage = new StringBuilder("Building Instabug From BG thread, thread name: ");
            threadMessage.append(Thread.currentThread().getName());
            g_2.r("IBG-Core", threadMessage.toString());
            Application application = this.launchData.application;
            SessionManager sessionManager;
            // Locking on the class keeps one shared session manager even if several build tasks
            // run at once, and later builds reuse it.
            synchronized (SessionManager.class) {
                if (SessionManager.instance == null) {
                    SessionManager.instance = new SessionManager(application);
                }
                sessionManager = SessionManager.instance;
            }
            // Unlike the session manager, the context provider is replaced on every build, each
            // time wrapping the shared manager.
            ContextProvider.instance = new ContextProvider(sessionManager);
            Context appContext = this.launchData.applicationContext;
            if (g_2.b == null) {
                g_2.b = new LogWorker(appContext);
            }
            // This one boolean sets the feature state, the saved last state and the final
            // reporting state below.
            boolean enabled = this.state == ToggleState.ENABLED;
            FeatureFlags.getInstance().setState("INSTABUG", enabled ? ToggleState.ENABLED : ToggleState.DISABLED);
            // BUILDING stays in place if anything in the try block throws before initialize
            // finishes and the state is set again.
            sessionManager.setSdkState(ReportingState.BUILDING);
            ArrayList<Integer> arrayList = this.launchData.apiUsages;
            // Each recorded API id is checked on its own, so a duplicate matching id logs the
            // notice twice.
            for (Integer apiId : arrayList) {
                int apiIdValue = apiId.intValue();
                if (DeprecationNotifier.instance == null) {
                    DeprecationNotifier.instance = new DeprecationNotifier();
                }
                // The notice needs a built, enabled SDK and a debuggable app, tested through the
                // debuggable bit of ApplicationInfo.flags; a null app context counts as not
                // debuggable.
                if (ContextProvider.isBuilt() && ContextProvider.isEnabled()) {
                    Context context = ContextProvider.getAppContext();
                    boolean debuggable;
                    if (context == null) {
                        debuggable = false;
                    } else {
                        debuggable = (context.getApplicationInfo().flags & 2) != 0;
                    }
                    if (debuggable && (apiIdValue == 19 || apiIdValue == 18)) {
                        StringBuilder notice = new StringBuilder("\n\nIn this release, we’re improving the in-app communication experience. Now, your end user will have a unified experience while sending you a report independently from its type. Whether it is a bug, improvement, or question, they’ll see the same experience.\n\nThe Chats class and its methods have been deprecated, and while they still function, they will be completely removed in a future release. For more details about this API’s replacement, check the docs here: ");
                        notice.append("https://docs.instabug.com/docs/android-sdk-8-6-migration-guide#section-"
                                .concat(apiIdValue != 18 ? apiIdValue != 19 ? "" : "setstate" : "show"));
                        notice.append(".\n\nIf you have any questions please reach out to us through contactus@instabug.com.");
                        Log.i("INSTABUG", notice.toString());
                    }
                }
            }
            AppTheme.getInstance();
            String appToken = this.launchData.applicationToken;
            AttachmentCache.getInstance().appToken = appToken;
            Context pluginContext = this.launchData.applicationContext;
            g_2.o0("IBG-Core", "Initializing plugins");
            // The list is created and filled only while it is still null, so plugins are
            // instantiated and initialized once per process; later builds keep the list and do not
            // call init again.
            synchronized (com.instabug.library.core.plugin.c_2.a) {
                if (com.instabug.library.core.plugin.c_2.b == null) {
                    com.instabug.library.core.plugin.c_2.b = new ArrayList<>();
                    String[] pluginClasses = {"com.instabug.crash.CrashPlugin", "com.instabug.ndkcrash.NDKCrashPlugin",
                            "com.instabug.survey.SurveyPlugin", "com.instabug.chat.ChatPlugin",
                            "com.instabug.bug.BugPlugin", "com.instabug.featuresrequest.FeaturesRequestPlugin",
                            "com.instabug.apm.APMPlugin"};
                    // Plugins are optional modules, loaded reflectively only when they are on the classpath.
                    for (String pluginClass : pluginClasses) {
                        try {
                            // Each plugin needs a public no-argument constructor. A loaded class
                            // that is not an a_2 throws ClassCastException, and these handlers do
                            // not catch it; anything init throws is also uncaught and propagates
                            // out of run.
                            com.instabug.library.core.plugin.a_2 plugin = (com.instabug.library.core.plugin.a_2) Class.forName(pluginClass)
                                    .newInstance();
                            plugin.init(pluginContext);
                            com.instabug.library.core.plugin.c_2.b.add(plugin);
                            g_2.r("IBG-Core", "pluginClassPath: " + pluginClass);
                        } catch (ClassNotFoundException e) {
                            // A missing native-crash plugin gets its own shorter message; any
                            // other missing class is reported by name.
                            if (pluginClass.equals("com.instabug.ndkcrash.NDKCrashPlugin")) {
                                g_2.v("IBG-Core", "NDK Plugin wasn't loaded");
                            } else {
                                g_2.v("IBG-Core", "ClassNotFoundException Can't get: " + pluginClass);
                            }
                        } catch (InstantiationException e) {
                            g_2.v("IBG-Core", "InstantiationException Can't get: " + pluginClass);
                        } catch (IllegalAccessException e) {
                            g_2.v("IBG-Core", "IllegalAccessException Can't get: " + pluginClass);
                        }
                    }
                }
            }
            PrefsProvider prefsProvider = new PrefsProvider(this.launchData.applicationContext);
            // apply writes the preference asynchronously, so the value is visible in memory at
            // once but reaches disk later.
            Object value = prefsProvider.editor.getValue();
            ((SharedPreferences.Editor) value).putBoolean("sdk_last_state_enabled", enabled).apply();
            AppTheme appTheme = AppTheme.getInstance();
            // The session cache is created once with the shared theme object and is kept across
            // later builds.
            synchronized (SessionCache.class) {
                if (SessionCache.instance == null) {
                    SessionCache.instance = new SessionCache(appTheme);
                }
            }
            try {
                ServiceConfig sdkInstance = ServiceLocator.sdkInstance;
                ViewTypeFilter viewTypeFilter = ViewTypeFilter.INSTANCE;
                viewTypeFilter.updateTypes(this.launchData.viewTypes);
                // initialize, the enabled or disabled state, and start run in this order. An
                // exception skips the remaining steps and is logged, and the trace code below
                // still runs.
                sessionManager.initialize();
                sessionManager.setSdkState(enabled ? ReportingState.ENABLED : ReportingState.DISABLED);
                sessionManager.start();
                FeatureConfig config = FeatureRegistry.getInstance().config;
                int threshold = this.launchData.threshold;
                // The threshold is stored only while the SDK reports enabled, and listeners are
                // notified only when special mode is off.
                if (ContextProvider.isEnabled()) {
                    config.settings.threshold = threshold;
                    if (!SdkHelper.isSpecialModeActive()) {
                        FeatureConfig.notifyChanged();
                    }
                }
                FeatureRegistry.getInstance().startListeners();
                FeatureRegistry.getInstance().setFlags(this.launchData.flags);
                // -1 marks an unset offset; any other value, including 0, is stored and announced
                // even when the SDK is disabled.
                if (this.launchData.offset != -1) {
                    FeatureConfig offsetConfig = FeatureRegistry.getInstance().config;
                    int offset = this.launchData.offset;
                    offsetConfig.settings.offset = offset;
                    FeatureConfig.notifyChanged();
                }
                // Settings are applied before listeners learn that the build finished with the
                // given enabled flag.
                ContextProvider.Builder.applySettings(this.launchData);
                ContextProvider.Builder.notifyBuilt(this.launchData, enabled);
                g_2.r("IBG-Core", "SDK Built");
            } catch (Exception e) {
                g_2.w("IBG-Core", "Error while building the sdk: ", e);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The end time is written under the c3_2.e lock, which is the same object passed to
            // the flush task.
            c3_2 traces = c3_2.e;
            synchronized (traces) {
                c3_2.i = currentTimeMillis;
                // The trace is skipped only when its name matches a configured trace whose flag is off.
                if (ContextProvider.isEnabled() && (c20.m_2.Y(TraceNames.primaryTrace, "builder-bg")
                        ? TraceSettings.getInstance().primaryTraceEnabled
                        : !c20.m_2.Y(TraceNames.secondaryTrace, "builder-bg") || TraceSettings.getInstance().secondaryTraceEnabled)) {
                    // Both stamps are converted from milliseconds to microseconds. A start of
                    // 1,000 ms and an end of 1,250 ms become 1,000,000 and 1,250,000, and the
                    // message reports 250,000 microseconds.
                    c3_2.h *= 1000;
                    c3_2.i *= 1000;
                    CompatUtils.logEvent(c3_2.h, c3_2.i, "builder-bg");
                    g_2.d0("builder-bg trace executed in " + (c3_2.i - c3_2.h) + " microseconds");
                    // Only the end stamp is reset; the start stamp keeps its microsecond value
                    // until the next build overwrites it.
                    c3_2.i = 0;
                    // The flush is posted to the IO pool only when the SDK is still enabled and
                    // c3_2.p is false.
                    if (ContextProvider.isEnabled() && !c3_2.p) {
                        g_2.o0("IBG-Core", "Instabug enabled, flushing launch traces");
                        PoolProvider.postIOTask(new DispatchTask(4, traces));
                    }
                }
                Unit unit = Unit.a;
            }
            // Only the valid-token path returns here, so the last line runs only for a bad token.
            return;
        }
        g_2.p0("IBG-Core", "Invalid application token. Abort building the SDK");
    }
}
