package accountscreen

import app.groups.ui.VisibilityState
import app.session.model.Region2 as Region

/**
 * Shown in the AU jurisdiction only, dependent accounts included.
 */
internal class AuRegionVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.jurisdiction == Region.AU) VisibilityState.Visible else VisibilityState.Hidden
}
