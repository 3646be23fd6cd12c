/*
 * Records the PIN as the authentication method, marks it unverified and saves the PIN.
 */
package app.pin2

import app.arch.executeFlow
import app.session.auth.AuthenticationMethod
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

suspend fun saveAndRegisterPinForWebAuthn(model: PinRegistrationViewModel, pin: String) {
    // The three repository calls run in this order inside one block; executeFlow receives
    // model.state and HandleRegistrationResult as the reducer for the outcome.
    executeFlow(
        block = {
            model.webAuthnRepository.save(AuthenticationMethod.Pin)
            model.webAuthnRepository.setUserVerified(false, AuthenticationMethod.Pin)
            model.pinRepository.savePin(pin)
        },
        store = model.state,
        reducer = HandleRegistrationResult,
    )
}
