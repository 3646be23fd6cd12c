package accountscreen

import app.groups.ui.VisibilityState
import app.session.model.Region2 as Region

/**
 * Shown for the AU plan only, even while loading.
 */
internal class AuRegionVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.plan == Region.AU) VisibilityState.Visible else VisibilityState.Hidden
}
