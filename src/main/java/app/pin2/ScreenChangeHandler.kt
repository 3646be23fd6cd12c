package app.pin2

import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

class ScreenChangeHandler(val viewModel: PinRegistrationViewModel) :
    (PinRegistrationState, PinRegistrationState) -> Unit {
    /**
     * Runs after each state change with the old and new state; the reduce it calls changes no
     * screen, so it does not fire again.
     */
    override operator fun invoke(oldState: PinRegistrationState, newState: PinRegistrationState) {
        // Going back from the second screen to the first clears the entered PINs.
        if (oldState.currentScreen == 2 && newState.currentScreen == 1) {
            viewModel.state.reduce(ClearPins)
        }
    }
}
