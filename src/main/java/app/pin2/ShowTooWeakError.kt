/*
 * Reducer for a rejected chosen PIN: it empties both entries, resets the entered flag and sets the
 * chosen-PIN error.
 */
package app.pin2

import nz.alrevia.app.R

object ShowTooWeakError : (PinRegistrationState) -> PinRegistrationState {
    override operator fun invoke(state: PinRegistrationState) =
        state.copy(chosenPin = "", chosenPinEntered = false, confirmedPin = "", chosenPinError = R.string.error_pin_registration_too_weak)
}
