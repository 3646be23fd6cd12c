/*
 * Drives a flow through a store: it reduces Loading first, then one Success per emitted value, or
 * Fail if the flow throws; executeFlow runs one suspend call as a single-value flow.
 */
package app.arch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch

suspend fun <T, State> execute(
    flow: Flow<T>,
    store: Store<State>,
    reducer: (State, Outcome<T>) -> State
) {
    store.reduce { state -> reducer(state, Loading()) }
    flow
        .catch { error -> store.reduce { state -> reducer(state, Fail(error)) } }
        .collect { value -> store.reduce { state -> reducer(state, Success(value)) } }
}

suspend fun <T, State> executeFlow(
    block: suspend () -> T,
    store: Store<State>,
    reducer: (State, Outcome<T>) -> State
) {
    execute(
        flow = block.asFlow(),
        store = store,
        reducer = reducer
    )
}
