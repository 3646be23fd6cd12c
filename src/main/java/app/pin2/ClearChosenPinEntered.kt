/*
 * Reducer that copies the state with chosenPinEntered reset to false.
 */
package app.pin2

object ClearChosenPinEntered :
    (PinRegistrationState) -> PinRegistrationState {
    override operator fun invoke(state: PinRegistrationState) =
        state.copy(chosenPinEntered = false)
}
