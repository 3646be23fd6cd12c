/*
 * Reducer that empties both PIN fields and clears both error messages, keeping everything else.
 */
package app.pin2

object ClearPins : (PinRegistrationState) -> PinRegistrationState {
    override operator fun invoke(state: PinRegistrationState) =
        state.copy(chosenPin = "", confirmedPin = "", chosenPinError = null, confirmedPinError = null)
}
