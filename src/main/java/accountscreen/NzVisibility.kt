/*
 * Gives the visibility of an item shown only to non-dependent accounts in the NZ jurisdiction.
 */
package accountscreen

import app.groups.ui.VisibilityState
import app.session.model.Region2 as Region

internal class NzVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    /**
     * Like NzRegionVisibility, but also hidden from dependent accounts.
     */
    override fun invoke(): VisibilityState = when {
        // Either condition alone hides the item; for example, an AU account holder is hidden.
        state.isDependent || state.jurisdiction != Region.NZ -> VisibilityState.Hidden
        else -> VisibilityState.Visible
    }
}
