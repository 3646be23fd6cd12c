package accountscreen

import app.groups.ui.VisibilityState

/**
 * Hidden from dependent accounts, visible to account holders.
 */
internal class FlaggedHiddenVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.isDependent) VisibilityState.Hidden else VisibilityState.Visible
}
