/*
 * Reducer that rebuilds the defaults, keeping only pinLength.
 */
package app.pin2

object ResetState :
    (PinRegistrationState) -> PinRegistrationState {
    override operator fun invoke(state: PinRegistrationState): PinRegistrationState =
        PinRegistrationState(state.pinLength)
}
