/*
 * Reducer that changes only currentScreen; the number is not range-checked here.
 */
package app.pin2

class SetScreen(val screen: Int) : (PinRegistrationState) -> PinRegistrationState {
    override operator fun invoke(state: PinRegistrationState): PinRegistrationState =
        state.copy(currentScreen = screen)
}
