package accountscreen

import app.groups.ui.VisibilityState

/**
 * Shown for the NZ plan only, even while loading.
 */
class NzRegionVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.plan == Region.NZ) VisibilityState.Visible else VisibilityState.Hidden
}
