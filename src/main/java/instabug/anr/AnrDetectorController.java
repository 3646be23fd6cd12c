/*
 * Feature module that starts and stops a single ANR watchdog thread in response to SDK lifecycle
 * calls and core events. Its config and core-module dependencies are resolved lazily through two
 * SynchronizedLazyImpl fields built from the provider lambdas. anrThread is the shared state:
 * start paths create a thread only while it is null, and stop, clear and a features fetch with ANR
 * disabled drop it.
 */
package instabug.anr;

import analytics.ProductEvents;

import android.content.Context;

import androidx.activity.j_2;

import anrconfig.AnrConfigProvider;

import com.instabug.library.Instabug;

import b20.g_2;
import kotlin.SynchronizedLazyImpl;

import com.instabug.library.util.threading.PoolProvider;

import app.instabug.core.SdkHelper;

import events.SdkCoreEvent;

import handlers.ControllerTask;

import modules.FeatureModule;

import kotlin.jvm.internal.Intrinsics;

import app.anr2.AnrReporter;

import repro.ReproStateListener;

public final class AnrDetectorController implements FeatureModule {
    public final SynchronizedLazyImpl coreModule = g_2.U(CoreModuleProvider.instance);
    public final SynchronizedLazyImpl featureFlags = g_2.U(FeatureFlagProvider.instance);

    /**
     * Current watchdog, or null before one is started and after stop, clear or a disabling
     * features fetch; startAnrDetectorIfEligible checks it to avoid a second thread.
     */
    public AnrWatchdogThread anrThread = null;


    @Override
    public final void init(Context context) {
        Intrinsics.g("context", context);
        // The init work is posted to the IO pool rather than run on the calling thread.
        PoolProvider.postIOTask(new j_2(6, this));
    }

    @Override
    public final void shutdown(Context context) {
        Intrinsics.g("context", context);
        ((ReproStateListener) this.coreModule.getValue()).onReset();
    }

    @Override
    public final void clear() {
        // Unlike stop, clear only drops the reference and leaves the thread itself uninterrupted.
        this.anrThread = null;
    }

    public final void startAnrDetectorIfEligible() {
        // All four conditions must hold: no watchdog set yet, ANR enabled in config, a configured
        // value above zero and the SDK enabled. While anrThread is set, repeated calls do nothing.
        if (this.anrThread == null && ((AnrConfigProvider) this.featureFlags.getValue()).isAnrEnabled() && SdkHelper.getConfiguredValue() > 0 && Instabug.isEnabled()) {
            AnrReporter sessionCollector = new AnrReporter(1);
            ProductEvents anrDetectorCallback = new ProductEvents(2);
            AnrWatchdogThread anrWatchdogThread = new AnrWatchdogThread(this, sessionCollector, anrDetectorCallback);
            this.anrThread = anrWatchdogThread;
            anrWatchdogThread.start();
        }
    }


    @Override
    public final void handleSdkCoreEvent(SdkCoreEvent sdkCoreEvent) {
        Intrinsics.g("sdkCoreEvent", sdkCoreEvent);
        // CoreStarted queues an AnrStartupTask on the IO pool only when ANR is enabled; otherwise
        // the event is ignored.
        if (Intrinsics.b(sdkCoreEvent, SdkCoreEvent.CoreStarted.INSTANCE)) {
            if (((AnrConfigProvider) this.featureFlags.getValue()).isAnrEnabled()) {
                PoolProvider.postIOTask(new AnrStartupTask());
                return;
            }
            return;
        }
        if (sdkCoreEvent instanceof SdkCoreEvent.StateChanged) {
            // State changes go to a ControllerTask on the IO pool, built from this controller, the
            // code 3 and the new state.
            PoolProvider.postIOTask(new ControllerTask(this, 3, ((SdkCoreEvent.StateChanged) sdkCoreEvent).state));
            return;
        }
        if (sdkCoreEvent instanceof SdkCoreEvent.FeaturesFetched) {
            if (((AnrConfigProvider) this.featureFlags.getValue()).isAnrEnabled()) {
                startAnrDetectorIfEligible();
            } else {
                // With ANR turned off after features are fetched, any running watchdog is
                // interrupted and the reference cleared, so a later fetch with ANR enabled can
                // start a fresh one.
                AnrWatchdogThread anrWatchdogThread = this.anrThread;
                if (anrWatchdogThread != null) {
                    anrWatchdogThread.interrupt();
                }
                this.anrThread = null;
            }
        }
    }


    @Override
    public final void start() {
        startAnrDetectorIfEligible();
    }


    @Override
    public final void stop() {
        AnrWatchdogThread anrWatchdogThread = this.anrThread;
        if (anrWatchdogThread != null) {
            anrWatchdogThread.interrupt();
        }
        this.anrThread = null;
    }
}
