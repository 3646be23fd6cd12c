package accountscreen

import app.groups.ui.VisibilityState

/**
 * Visible only while loading, for placeholders shown in place of content.
 */
internal class FlaggedVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.isLoading) VisibilityState.Visible else VisibilityState.Hidden
}
