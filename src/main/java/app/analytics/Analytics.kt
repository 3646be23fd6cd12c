package app.analytics

import androidx.compose.material3.l0_2
import analytics.events.TrackedEvent
import analytics.loggers.DefaultMiddleware
import analytics.loggers.Middleware
import analytics.loggers.MiddlewareProvider
import analytics.middleware.MiddlewareChain
import analytics.middleware.Step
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
        l0_2.w(DefaultMiddleware())

    /**
     * Logging goes first to the default sink, then to the app loggers, through the middleware
     * steps in list order.
     */
    private val pipeline = run {
        val allLoggers = sinks + appLoggers
        val spino = MiddlewareProvider(allLoggers)
        MiddlewareChain(spino, *middleware.toTypedArray())
    }

    fun send(event: TrackedEvent) {
        // Each event is logged in its own coroutine on the main dispatcher, so send returns before
        // the event is logged.
        scope.launch { pipeline.log(event) }
    }
}
