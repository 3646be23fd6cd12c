/*
 * Shows an item only when the loaded value's isEligibleForKiwisaver is true; a missing value or
 * false hides it.
 */
package accountscreen

import app.groups.ui.VisibilityState

internal class QualifiedVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.state.value?.isEligibleForKiwisaver == true) VisibilityState.Visible else VisibilityState.Hidden
}
