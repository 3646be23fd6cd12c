package accountscreen

import app.groups.ui.VisibilityState
import app.session.model.Region2 as Region

/**
 * Shown for the NZ plan only, even while loading.
 */
internal class NzRegionVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.plan == Region.NZ) VisibilityState.Visible else VisibilityState.Hidden
}
