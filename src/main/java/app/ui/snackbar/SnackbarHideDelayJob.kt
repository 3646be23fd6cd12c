/*
 * Suspending job that waits 200 ms, then clears the visibility flag.
 */
package app.ui.snackbar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class SnackbarHideDelayJob(
    val visible: MutableState<Boolean>,
) {
    suspend fun run() {
        delay(100L * 2)
        visible.value = false
    }
}
