package app.analytics

import analytics.middleware.MiddlewareChain
import app.analytics.AnalyticsEvent as TrackedEvent
import app.analytics.logger.CompositeLogger as MiddlewareProvider
import app.analytics.logger.MessageLogger as DefaultMiddleware
import app.analytics.logger.Middleware
import analytics.middleware.Middleware as Step
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives analytics events and forwards them to the middleware pipeline.
 */
class Analytics(
    private val appLoggers: List<Middleware> = emptyList(),
    private val middleware: List<Step> = emptyList(),
) {
    private var scope = CoroutineScope(Dispatchers.Main)
    private val sinks: Set<DefaultMiddleware> =
        setOf(DefaultMiddleware())

    /**
     * Logging goes first to the default sink, then to the app loggers, through the middleware
     * steps in list order.
     */
    private val pipeline = run {
        val allLoggers = sinks + appLoggers
        val spino = MiddlewareProvider(LinkedHashSet(allLoggers))
        MiddlewareChain(spino, middleware.toTypedArray())
    }

    fun send(event: TrackedEvent) {
        // Each event is logged in its own coroutine on the main dispatcher, so send returns before
        // the event is logged.
        scope.launch { pipeline.log(event) }
    }

    /**
     * The name some screens use for send; it logs the event the same way.
     */
    fun track(event: TrackedEvent) = send(event)
}
