/*
 * A composable holder for the forced-update state, which an effect tied to the status source
 * fetches again.
 */
package app.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The forced-update state of the content: no update until [source] has answered, then the status
 * it fetched. The status is fetched again when a different source is passed.
 */
@Composable
fun rememberAppUpdateState(source: UpdateStatusSource): MutableState<UpdateState> {
    // The state is remembered, so the state object and its last status survive recomposition.
    val state = remember { mutableStateOf<UpdateState>(UpdateState.NoUpdate) }
    // Keyed on source: a new source cancels the running effect and starts another one with the
    // same state object.
    LaunchedEffect(source) {
        ForcedUpdateStateEffect(source, state).execute()
    }
    return state
}
