package arch

import app.arch.Outcome
import app.arch.Store

/**
 * Applies [reducer] to the current state of the store, as [Store.reduce] does, with the state as
 * the receiver, so a caller writes `update { copy(field = value) }`.
 */
fun <State> Store<State>.update(reducer: State.() -> State) = reduce { state -> state.reducer() }

/**
 * Runs [loader] once and reduces Loading and then its Success or Fail into [state] through
 * [onResult], which runs on the current state.
 */
suspend fun <T, State> executeFlow(loader: suspend () -> T, state: Store<State>, onResult: State.(Outcome<T>) -> State) =
    app.arch.executeFlow(loader, state) { current, outcome -> current.onResult(outcome) }
