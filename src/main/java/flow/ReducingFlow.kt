/*
 * Exposes a DefaultStore as a Store, with state mapped through the identity function.
 */
package flow

import app.arch.DefaultStore
import app.arch.MappedStateFlow
import app.arch.Store

class ReducingFlow<S>(
    private val upstream: DefaultStore<S>,
    identity: IdentityFunction,
    action: DiscardingFunction<S, S>,
) : Store<S> {
    private val reducer: Function2<S, S, S> = action

    val stateFlow: MappedStateFlow<S, S> =
        MappedStateFlow(upstream.stateFlow, ForwardingFunction(identity as (S) -> S))

    override fun reduce(reduce: (S) -> S) {
        // The caller's function reads stateFlow.value, not s; the reducer then runs its action on
        // s and the result and stores that result.
        upstream.reduce { s -> this.reducer(s, reduce(stateFlow.value)) }
    }
}
