/*
 * Clears the stored PIN, then saves Pin as the authentication method, all through executeFlow;
 * DisablePinStateReducer turns each outcome into the view model's DisablePinState.
 */
package app.login.pin

import app.arch.executeFlow
import app.session.auth.AuthenticationMethod
import nz.alrevia.feature.login.pin.DisablePinViewModel

internal suspend fun DisablePinViewModel.deregisterPin() {
    executeFlow(
        block = {
            pinRepository.clear()
            webAuthnRepository.save(AuthenticationMethod.Pin)
        },
        store = state,
        reducer = DisablePinStateReducer
    )
}
