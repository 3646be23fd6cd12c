package app.router

import androidx.compose.runtime.MutableState

/**
 * Hides a sheet by writing false to the shared visibility state.
 */
class DismissSheetAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
