/*
 * Reducer that stores the typed confirmation PIN and clears any earlier confirmation error.
 */
package app.pin2

class SetConfirmedPin(val pin: String) : (PinRegistrationState) -> PinRegistrationState {
    override operator fun invoke(state: PinRegistrationState): PinRegistrationState =
        state.copy(confirmedPin = pin, confirmedPinError = null)

}
