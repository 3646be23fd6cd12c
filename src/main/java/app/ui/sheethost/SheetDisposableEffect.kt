/*
 * A DisposableEffect result whose disposal launches a coroutine in the given scope. That coroutine
 * waits for the sheet to settle and then sets the visible state to true. dispose itself returns
 * without waiting for either step.
 */
package app.ui.sheethost

import androidx.compose.runtime.DisposableEffectResult
import app.ui.toolbar.SheetState
import kotlinx.coroutines.launch

private class SheetDisposableEffect(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val sheetState: SheetState,
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        scope.launch { SheetVisibilityEffect(sheetState, visibleState) }
    }
}
