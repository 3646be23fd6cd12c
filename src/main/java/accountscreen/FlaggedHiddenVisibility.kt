package accountscreen

import app.groups.ui.VisibilityState

/**
 * Hidden while loading, visible once loading ends.
 */
internal class FlaggedHiddenVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.isLoading) VisibilityState.Hidden else VisibilityState.Visible
}
