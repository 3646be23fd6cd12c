package accountscreen

import app.groups.ui.VisibilityState
import app.session.model.Region2 as Region

/**
 * Shown in the NZ jurisdiction only, dependent accounts included.
 */
internal class NzRegionVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.jurisdiction == Region.NZ) VisibilityState.Visible else VisibilityState.Hidden
}
