package app.ui.snackbar

import androidx.compose.material3.SnackbarData

/**
 * When the snackbar is not the last key, drops its animation items and invalidates the scope.
 */
internal class InvalidateOnKeyChange(
    private val snackbarState: SnackbarData,
    private val slideState: SlideAnimationState<SnackbarData>
) : () -> Unit {
    override fun invoke() {
        // Items are removed only for a snackbar that is no longer the latest key; the current one
        // keeps its items.
        if (snackbarState != slideState.lastKey) {
            slideState.pendingItems.removeAll(KeyMatchLambda(snackbarState))
            // The layer may be null before the first composition, in which case nothing is
            // invalidated.
            slideState.layer?.invalidate()
        }
    }
}
