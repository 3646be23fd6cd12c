/*
 * Keeps state in a MutableStateFlow, exposes it read-only as stateFlow, and updates it through
 * lock-free reduce.
 */
package app.arch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DefaultStore<State>(initial: State) : Store<State> {
    val stateFlow: StateFlow<State> = MutableStateFlow(initial)
    override fun reduce(reducer: (State) -> State) {
        val mutableStateFlow = stateFlow as MutableStateFlow<State>
        // If compareAndSet loses a race, the loop reruns the reducer on the newer value, so one
        // reduce can call it several times.
        do {
            val current = mutableStateFlow.value
            val next = reducer(current)
        } while (!mutableStateFlow.compareAndSet(current, next))
    }
}
