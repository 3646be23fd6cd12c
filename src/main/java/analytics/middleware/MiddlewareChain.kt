package analytics.middleware

import analytics.Event
import app.analytics.logger.CompositeLogger as MiddlewareProvider
import app.analytics.logger.Middleware as EventLogger

internal class MiddlewareChain(
    sink: MiddlewareProvider,
    private val middlewares: Array<Middleware>,
) : EventLogger {
    private val sink: EventLogger = sink

    override suspend fun log(event: Event) {
        // Reversing first lets the fold wrap steps so the first middleware ends outermost.
        val middlewares = middlewares.reversed()

        // The chain is built from the last middleware back to the first, starting at the sink.
        val emit = LogReference(sink)
        // The fold's seed is the sink call, so with no middlewares the event goes straight to the
        // sink.
        val chain = middlewares.fold<Middleware, suspend (Event) -> Unit>(emit::invoke) { forward, step ->
            val forwardStep = ForwardStep(step, forward)
            forwardStep::invoke
        }

        chain(event)
    }

    /**
     * Adapts the sink's log into a plain suspend function to seed the fold.
     */
    private class LogReference(private val sink: EventLogger) {
        suspend operator fun invoke(event: Event) {
            sink.log(event)
        }
    }

    private class ForwardStep(
        private val step: Middleware,
        private val next: suspend (Event) -> Unit
    ) {
        /**
         * The step runs first, without the event; then the event goes on down the chain.
         */
        suspend operator fun invoke(event: Event) {
            this.step.run()
            next(event)
        }
    }
}
