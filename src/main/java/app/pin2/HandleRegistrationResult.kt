/*
 * Reducer that stores the registration outcome. A Fail also empties the confirmed PIN and sets the
 * generic unknown-error message.
 */
package app.pin2

import app.arch.Fail
import app.arch.Outcome
import nz.alrevia.app.R

object HandleRegistrationResult : (PinRegistrationState, Outcome<Unit>) -> PinRegistrationState {
    override operator fun invoke(state: PinRegistrationState, registrationResult: Outcome<Unit>) =
        if (registrationResult is Fail)
            state.copy(confirmedPin = "", webAuthnRegistration = registrationResult, confirmedPinError = R.string.error_unknown)
        else
            state.copy(webAuthnRegistration = registrationResult)
}
