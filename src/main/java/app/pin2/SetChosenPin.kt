/*
 * Reducer for each edit of the first PIN field; it clears its error.
 */
package app.pin2

class SetChosenPin(val pin: String) : (PinRegistrationState) -> PinRegistrationState {
    /**
     * chosenPinEntered is true only when the length equals pinLength, e.g. 4 digits of 4; any old
     * confirmation is dropped.
     */
    override operator fun invoke(state: PinRegistrationState): PinRegistrationState =
        state.copy(
            chosenPin = pin,
            chosenPinEntered = pin.length == state.pinLength,
            confirmedPin = "",
            chosenPinError = null
        )
}
