package accountscreen

import app.groups.ui.VisibilityState

/**
 * Visible once loading ends, hidden while the state is loading.
 */
internal class InvertedFlaggedVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.isLoading) VisibilityState.Hidden else VisibilityState.Visible
}
