/*
 * Builds and hands out the shared services for recording reproduction steps, processing
 * screenshots and tracking screen lifecycles, plus helpers that open the database and load shared
 * preferences. Services are lazy and build one another on first access: the composite listener
 * pulls in the steps recorder and the screenshot dispatcher, and the dispatcher pulls in the
 * processor. Callers can therefore use the getters in any order. The recorder, dispatcher and
 * processor all run on PoolProvider's ordered executor.
 */
package app.services

import android.content.Context
import com.instabug.library.util.threading.PoolProvider
import app.concurrent.SingleThreadExecutor
import app.core2.ScreenshotSavingDirectory
import app.eventbus.LifecycleEventHandler
import app.eventbus.LifecycleListener
import app.fragment.RootScreenContainer
import app.fragment.ScreenLifecycleCallbacks
import app.fragment.TabLayoutRegistry
import app.repro.CompositeStepsListener
import app.repro.ReproStepsListener
import app.repro.ReproStepsProcessor
import app.repro.ScreenshotsDispatcher
import app.repro.ScreenshotsExecutor
import app.repro.StepsExecutor
import app.repro.StepsRecorder
import app.repro.StepsRecordingEngine
import app.view.AnyViewMatcher
import app.view.PrivateViewMatcher
import app.view.ViewPredicate
import app.view.ViewTypeFilter
import analytics.tasks.CallbackHandler
import lorrarel.CrashReporting
import b20.g_2
import bd.SharedSingleton
import com.instabug.library.R
import p5.SharedPrefsCallable
import pp.DatabaseManager
import pp.SqlDatabase
import prefs.SafeSharedPreferences
import u9.ConfigHolder

internal object ServiceLocator {

    /**
     * Mutable and nullable, and nothing in this object assigns it, so readers must handle null.
     */
    internal var sdkInstance: ConfigHolder? = null

    private val prefsStore by lazy { RootScreenContainer() }
    /**
     * Receives the same lazily built RootScreenContainer that prefsStore holds for the whole
     * object.
     */
    private val sessionTracker by lazy { ScreenLifecycleCallbacks(prefsStore) }
    private val networkRepo by lazy { CallbackHandler(prefsStore, getEventStore()) }
    private val ioDispatcher by lazy { TabLayoutRegistry() }
    private val sharedSingleton = SharedSingleton

    private val instabugViewIds =
        intArrayOf(
            R.id.instabug_decor_view,
            R.id.instabug_extra_screenshot_button,
            R.id.instabug_floating_button,
            R.id.instabug_in_app_notification,
            R.id.instabug_intro_dialog,
        )

    /**
     *  Holds a [ReproStepsListener]
     */
    private val cacheProvider: ReproStepsListener by lazy {
        // Sends each step to both the recorder and the screenshot dispatcher; getEventStore
        // returns the one shared recorder, so steps are not recorded by a second instance.
        CompositeStepsListener(
            listOf(
                getEventStore(),
                sessionStore,
            ),
        )
    }

    private val sessionStore: ScreenshotsDispatcher by lazy {
        val mainExecutor = PoolProvider.getInstance().getOrderedExecutor()
        // Screenshots are passed to the shared processor from getDataProcessor, not to a new one.
        ScreenshotsExecutor(getDataProcessor(), mainExecutor)
    }

    private val eventStore: StepsRecorder by lazy {
        // Wraps the StepsRecordingEngine singleton, so every caller of getEventStore drives the
        // same engine.
        StepsExecutor(
            StepsRecordingEngine.getInstance(),
            PoolProvider.getInstance().getOrderedExecutor(),
        )
    }

    private val queueProcessor: ScreenshotSavingDirectory by lazy {
        // Processing is gated by TargetingChecker and configured by ReproConfigProvider.
        ReproStepsProcessor(
            PoolProvider.getInstance().getOrderedExecutor(),
            TargetingChecker,
            ReproConfigProvider,
        )
    }

    /**
     * Creates and returns a new instance of [LifecycleEventHandler] with the provided [LifecycleListener]
     */
    internal fun createEventHandler(eventHandler: LifecycleListener): LifecycleEventHandler = LifecycleEventHandler(eventHandler)

    /**
     * View matcher
     */
    internal fun createCompositeFlags(): AnyViewMatcher =
        AnyViewMatcher(
            mutableSetOf<ViewPredicate>(PrivateViewMatcher).apply {
                // Because this is a set, PrivateViewMatcher and each type filter appear once, even
                // if the filter list repeats an entry.
                addAll(ViewTypeFilter.types)
            },
        )

    /**
     * Opens the database and returns it, or null if opening fails.
     */
    @Synchronized
    internal fun openDatabase(): SqlDatabase? {
        // runCatching catches any Throwable from getInstance, so the error is logged and reported
        // as non-fatal, and the caller gets null. @Synchronized makes concurrent openers wait on
        // this object.
        return runCatching {
            DatabaseManager.getInstance()
        }.onFailure { error ->
            g_2.v("IBG-Core", "Couldn't open database.")
            CrashReporting.reportNonFatal(
                throwable = error,
                message = "Couldn't open database.",
            )
        }.getOrNull()?.database
    }

    internal fun getSharedPrefs(
        context: Context,
        name: String,
    ): SafeSharedPreferences? {
        // The load runs on the named single-thread "SharedPrefs" executor, so loads happen one at
        // a time; a null result is reported as non-fatal and passed on as null.
        return getSharedPrefsExecutor()
            .executeAndGet(SharedPrefsCallable(context, 2, name))
            ?: run {
                CrashReporting.reportNonFatal(
                    throwable = com.instabug.library.internal.servicelocator.b(),
                    message = "Trying to access sharedPref while being NULL",
                )
                null
            }
    }

    internal fun getCacheStore(): ReproStepsListener = cacheProvider

    internal fun getDataProcessor(): ScreenshotSavingDirectory = queueProcessor

    internal fun getEventStore(): StepsRecorder = eventStore

    internal fun getSessionTracker(): ScreenLifecycleCallbacks = sessionTracker

    /**
     * Get single thread executor for shared prefs operations.
     */
    private fun getSharedPrefsExecutor(): SingleThreadExecutor = PoolProvider.getReturnableSingleThreadExecutor("SharedPrefs")
}
