/*
 * Closes a dialog by setting its shared visibility state to false.
 */
package app.router

import androidx.compose.runtime.MutableState

class DismissDialogAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
