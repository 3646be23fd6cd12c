package accountscreen

import app.groups.ui.VisibilityState
import app.session.model.Region2 as Region

internal class NzDisableableVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    /**
     * Hidden from dependent accounts or outside NZ. NZ accounts whose e-mail awaits verification
     * see it disabled, not hidden.
     */
    override fun invoke(): VisibilityState = when {
        state.isDependent || state.jurisdiction != Region.NZ -> VisibilityState.Hidden
        state.awaitsEmailVerification -> VisibilityState.Disabled
        else -> VisibilityState.Visible
    }
}
