/*
 * Returns a copy of the state with Biometric added to registeredMethods. Because it is a set,
 * adding it twice changes nothing.
 */
package app.confirm

import app.session.auth.AuthenticationMethod

internal data object AddBiometricMethodUpdate : (SecuritySettingsState) -> SecuritySettingsState {
    override operator fun invoke(state: SecuritySettingsState) = state.copy(
        registeredMethods = state.registeredMethods + AuthenticationMethod.Biometric,
    )
}
