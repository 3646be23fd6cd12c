package app.arch

import kotlinx.coroutines.flow.Flow

/**
 * The receiver form of [execute]: each outcome of the flow is reduced into the store by a reducer
 * that runs on the current state.
 */
suspend fun <T, State> Flow<T>.execute(store: Store<State>, reducer: State.(Outcome<T>) -> State) =
    execute(this, store) { state, outcome -> state.reducer(outcome) }

/**
 * Runs [block] once and reduces Loading and then its Success or Fail into the store.
 */
suspend fun <T, State> execute(block: suspend () -> T, store: Store<State>, reducer: State.(Outcome<T>) -> State) =
    executeFlow(block, store) { state, outcome -> state.reducer(outcome) }
