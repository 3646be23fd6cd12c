package accountscreen

import app.groups.ui.VisibilityState

/**
 * Shown for the AU plan only, even while loading.
 */
class AuRegionVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.plan == Region.AU) VisibilityState.Visible else VisibilityState.Hidden
}
