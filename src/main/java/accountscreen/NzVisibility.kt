package accountscreen

import app.groups.ui.VisibilityState

class NzVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    /**
     * Like NzRegionVisibility, but also hidden while loading.
     */
    override fun invoke(): VisibilityState = when {
        state.isLoading || state.plan != Region.NZ -> VisibilityState.Hidden
        else -> VisibilityState.Visible
    }
}
