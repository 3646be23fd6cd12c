/*
 * Wraps a DefaultStore so that each reduce reports what it did. It records the state the reducer
 * last ran on and what that run returned, and calls onChange with both once the store has applied
 * them. Reads go straight to the wrapped store's flow.
 */
package app.arch

import kotlinx.coroutines.flow.StateFlow

/**
 * A store that tells onChange about every change a reduce makes, with the state before and after
 * it, right after the change is applied.
 */
class ObservedStore<State>(
    private val store: DefaultStore<State>,
    private val onChange: (State, State) -> Unit,
) : Store<State> {
    val stateFlow: StateFlow<State>
        get() = store.stateFlow

    override fun reduce(reducer: (State) -> State) {
        var previous = store.stateFlow.value
        var next = previous
        // The store may run the reducer more than once; the last run is the one it applied.
        store.reduce { current ->
            previous = current
            reducer(current).also { next = it }
        }
        // The check uses equals, so a reducer that returns an equal state, such as a data class
        // copy with the same values, calls no onChange.
        if (next != previous) {
            onChange(previous, next)
        }
    }
}

/**
 * Wraps store so that onChange sees each state change it goes through.
 */
fun <State> collectInto(store: DefaultStore<State>, onChange: (State, State) -> Unit): ObservedStore<State> =
    ObservedStore(store, onChange)
