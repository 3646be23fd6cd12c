package accountscreen

import app.groups.ui.VisibilityState

/**
 * Visible only to dependent accounts, for what they see in place of the holders' items.
 */
internal class FlaggedVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.isDependent) VisibilityState.Visible else VisibilityState.Hidden
}
