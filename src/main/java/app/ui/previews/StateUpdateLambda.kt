/*
 * Maps each StateSource state onto a Boolean MutableState: true for any state except Completed,
 * which sets it false.
 */
package app.ui.previews

import androidx.compose.runtime.MutableState
import state.StateSource

internal class StateUpdateLambda(
    private val state: MutableState<Boolean>,
) : (StateSource.State) -> Unit {
    override fun invoke(
        it: StateSource.State,
    ) {
        state.value = it !is StateSource.State.Completed
    }
}
