/*
 * Turns each identity emitted by the repository's auth state into a RequiredState, checking
 * subscription status only for authenticated identities. The resulting outcomes are reduced into
 * the screen state through execute. StatusFlow wraps the upstream flow, so every collection
 * collects the upstream again and passes each identity through StatusCollector.
 */
package accountscreen

import app.arch.Outcome
import app.arch.execute
import app.auth.model.IdentityAuthenticated as Identity
import outcome.isLoaded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nz.alrevia.feature.account.account.AccountViewModel

internal class SubscriptionStatusCollector(private val model: AccountViewModel) {
    internal suspend fun collectStatus() {
        val state = model.userRepository.authState
        val identityFlow = StatusFlow(state, model)
        execute(identityFlow, model.uiState, SubscriptionStateReducer)
    }

    private object SubscriptionStateReducer : (AccountScreenState, Outcome<RequiredState>) -> AccountScreenState {
        override fun invoke(state: AccountScreenState, outcome: Outcome<RequiredState>): AccountScreenState =
                if (state.updateSilently) {
                    if (outcome.isLoaded()) {
                        state.copy(
                                requiredState = outcome,
                                updateSilently = false
                        )
                    } else state
                } else state.copy(requiredState = outcome)
    }

    private class StatusFlow(private val upstream: Flow<Identity>, private val model: AccountViewModel) : Flow<RequiredState> {
        override suspend fun collect(collector: FlowCollector<RequiredState>) {
            return upstream.collect(StatusCollector(collector, model))
        }

        internal class StatusCollector(private val collector: FlowCollector<RequiredState>, private val model: AccountViewModel)
            : FlowCollector<Identity> {
            /**
             * Because && short-circuits, loadSubscriptionStatus runs only when the identity is
             * authenticated; otherwise false is emitted.
             */
            override suspend fun emit(value: Identity) {
                //We check subscription status after we have logged in
                collector.emit(value = RequiredState(value, value.authenticated && model.loadSubscriptionStatus()))
            }
        }
    }
}
