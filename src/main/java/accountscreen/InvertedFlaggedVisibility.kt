package accountscreen

import app.groups.ui.VisibilityState

/**
 * Visible to account holders, hidden from dependent accounts.
 */
internal class InvertedFlaggedVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.isDependent) VisibilityState.Hidden else VisibilityState.Visible
}
