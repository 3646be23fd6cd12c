/*
 * Returns Visible when biometricsAvailable is true, otherwise Hidden. The state is fixed at
 * construction, so later changes are not seen.
 */
package app.confirm

import app.groups.ui.VisibilityState

class ToggleBiometricCallback(private val state: SecuritySettingsState) : () -> VisibilityState {
    override fun invoke(): VisibilityState {
        return if (state.biometricsAvailable) {
            VisibilityState.Visible
        } else {
            VisibilityState.Hidden
        }
    }
}
