package arch

import app.arch.Outcome
import app.arch.Store
import kotlinx.coroutines.flow.Flow

/**
 * Applies [reducer] to the current state of the store, as [Store.reduce] does, with the state as
 * the receiver, so a caller writes `update { copy(field = value) }`.
 */
fun <State> Store<State>.update(reducer: State.() -> State) = reduce { state -> state.reducer() }

/**
 * The receiver form of [app.arch.execute]: Loading first, then each value of the flow as Success
 * and an upstream error as Fail, reduced into the store on the current state.
 */
suspend fun <T, State> Flow<T>.execute(store: Store<State>, reducer: State.(Outcome<T>) -> State) =
    app.arch.execute(this, store) { state, outcome -> state.reducer(outcome) }

/**
 * Runs [block] once and reduces Loading and then its Success or Fail into the store, with the
 * state as the receiver of the reducer.
 */
suspend fun <T, State> execute(block: suspend () -> T, store: Store<State>, reducer: State.(Outcome<T>) -> State) =
    app.arch.executeFlow(block, store) { state, outcome -> state.reducer(outcome) }

/**
 * Runs [loader] once and reduces Loading and then its Success or Fail into [state] through
 * [onResult], which runs on the current state.
 */
suspend fun <T, State> executeFlow(loader: suspend () -> T, state: Store<State>, onResult: State.(Outcome<T>) -> State) =
    app.arch.executeFlow(loader, state) { current, outcome -> current.onResult(outcome) }
