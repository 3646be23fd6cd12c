/*
 * Reducer for a wrong confirmation: it empties only the confirmed PIN and sets its error.
 */
package app.pin2

import nz.alrevia.app.R

object ShowIncorrectPinError : (PinRegistrationState) -> PinRegistrationState {
    override operator fun invoke(state: PinRegistrationState) =
        state.copy(confirmedPin = "", confirmedPinError = R.string.error_pin_registration_incorrect)
}
