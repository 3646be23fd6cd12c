/*
 * Effect lambda handed to DisposableEffect: each call returns a new SnackbarDismissAction built
 * from the same swipe state, host state, scope and visibility flag, so the swipe check happens
 * only on disposal.
 */
package app.ui.snackbar

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class SnackbarDisposableEffect(
    val swipeState: SwipeableState<SlideDirection>,
    val hostState: SnackbarHostState,
    val scope: CoroutineScope,
    val visibleState: MutableState<Boolean>,
    ) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Nothing runs on entering composition; the effect scope argument is not read.
     */
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult  {
        return SnackbarDismissAction(swipeState,hostState,scope,visibleState)
    }
}
