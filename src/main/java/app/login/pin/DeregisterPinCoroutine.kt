package app.login.pin

import app.arch.execute
import app.session.auth.AuthenticationMethod
import nz.alrevia.feature.login.pin.DisablePinViewModel

/**
 * Clears the stored PIN, then records Pin with the WebAuthn repository; execute reports the
 * outcome through the reducer.
 */
internal suspend fun DisablePinViewModel.deregisterPin() {
    execute(
        action = {
            pinRepository.clear()
            webAuthnRepository.save(AuthenticationMethod.Pin)
        },
        state,
        reducer = DisablePinStateReducer
    )
}
