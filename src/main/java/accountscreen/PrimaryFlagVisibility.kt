/*
 * Makes an item visible only while the screen state reports the account as blocked, and hides it
 * otherwise.
 */
package accountscreen

import app.groups.ui.VisibilityState

internal class PrimaryFlagVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.isBlocked) VisibilityState.Visible else VisibilityState.Hidden
}
