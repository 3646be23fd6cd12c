package accountscreen

import app.groups.ui.VisibilityState
import app.session.model.Region2 as Region

internal class NzDisableableVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    /**
     * Hidden while loading or outside NZ. Verified NZ accounts see it disabled, not hidden.
     */
    override fun invoke(): VisibilityState = when {
        state.isLoading || state.plan != Region.NZ -> VisibilityState.Hidden
        state.awaitsEmailVerification -> VisibilityState.Disabled
        else -> VisibilityState.Visible
    }
}
