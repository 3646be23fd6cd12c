package accountscreen

import app.groups.ui.VisibilityState
import app.session.model.Region2 as Region

internal class NzVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    /**
     * Like NzRegionVisibility, but also hidden while loading.
     */
    override fun invoke(): VisibilityState = when {
        state.isLoading || state.plan != Region.NZ -> VisibilityState.Hidden
        else -> VisibilityState.Visible
    }
}
