/*
 * Handles edits of the new PIN, ignoring them once entry is complete. A full-length PIN that fails
 * the repository check shows a too-weak error; any other input is stored.
 */
package app.pin2

import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

class RegisterPinInputChanged(
    val viewModel: PinRegistrationViewModel,
) : (String) -> Unit {
    override fun invoke(pin: String) {
        if (!viewModel.state.stateFlow.value.chosenPinEntered) {
            if (pin.length == viewModel.state.stateFlow.value.pinLength
                && !viewModel.pinRepository.isPinValid(pin)) {
                viewModel.state.reduce(ShowTooWeakError)
            } else {
                viewModel.state.reduce(SetChosenPin(pin))
            }
        }
                            }
}
