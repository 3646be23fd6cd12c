/*
 * Cleanup that runs when a DisposableEffect leaves composition: if the swipe has settled on Left
 * or Right, it flags visibility true, dismisses the host's current snackbar and then clears the
 * flag after a short coroutine delay.
 */
package app.ui.snackbar

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class SnackbarDismissAction(
    val swipeState: SwipeableState<SlideDirection>,
    val hostState: SnackbarHostState,
    val scope: CoroutineScope,
    val visibleState: MutableState<Boolean>,
) : DisposableEffectResult{
    override fun dispose() {
        // Any other swipe value skips all of this, so a snackbar disposed without a swipe is left
        // untouched.
        if (swipeState.currentValue == SlideDirection.Right || swipeState.currentValue == SlideDirection.Left) {
            visibleState.value = true
            hostState.currentSnackbarData?.dismiss()

            scope.launch {
                // 100L * 2 gives 200 ms; the launch only runs if scope is still active after
                // disposal.
                delay(100L * 2)
                visibleState.value = false
            }
        }
    }
}
