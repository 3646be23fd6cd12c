/*
 * Maps the network config's environment flow to a flow of apiUrl strings. That flow goes to
 * execute with the model's state, where UrlUpdater writes each outcome into url.
 */
package syravia.compose

import app.arch.Outcome
import app.arch.execute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.network.config.NetworkEnvironment as RouteTarget
import nz.alrevia.feature.syravia.SyraViaViewModel

internal class UrlObserverJob(
    private val model: SyraViaViewModel,
) {
    suspend fun run() {
        UrlFlowMapper(model.networkConfig.environmentFlow)
            .execute(model.state, UrlUpdater)
    }

    /**
     * Stores every outcome as is, so a failure or loading result replaces the previous url in
     * state.
     */
    private object UrlUpdater : (SyraViaState, Outcome<String>) -> SyraViaState {
        override fun invoke(
            state: SyraViaState,
            outcome: Outcome<String>,
        ): SyraViaState {
            return state.copy(url = outcome)
        }
    }

    // Maps each upstream update to its route string.
    private class UrlFlowMapper(
        private val upstream: Flow<RouteTarget>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            // Each collect call starts its own upstream collection, so every collector sees the
            // whole upstream sequence.
            upstream.collect(UrlMapCollector(collector))
        }

        private class UrlMapCollector(
            private val collector: FlowCollector<String>,
        ) : FlowCollector<RouteTarget> {
            override suspend fun emit(value: RouteTarget) {
                // Emits directly in the collecting coroutine without buffering, so a slow
                // downstream suspends the upstream, and repeated apiUrl values pass through
                // unchanged.
                collector.emit(value.apiUrl)
            }
        }
    }
}
