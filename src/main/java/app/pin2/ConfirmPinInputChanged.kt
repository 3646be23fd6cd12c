/*
 * Handles each edit of the confirmation PIN. A full-length entry that differs from the chosen PIN
 * shows an error. Any other entry is stored, and once the two PINs match, saving and WebAuthn
 * registration start in the view model's scope.
 */
package app.pin2

import androidx.lifecycle.viewModelScope
import app.arch.Loading
import kotlinx.coroutines.launch
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

class ConfirmPinInputChanged(
    val viewModel: PinRegistrationViewModel,
) : (String) -> Unit {
    override fun invoke(pin: String) {
        // Edits are dropped while registration is loading.
        if (viewModel.state.stateFlow.value.webAuthnRegistration is Loading) {
            return
        }

        if (pin.length == viewModel.state.stateFlow.value.pinLength
            && pin != viewModel.state.stateFlow.value.chosenPin) {
            viewModel.state.reduce(ShowIncorrectPinError)
        } else {
            viewModel.state.reduce(SetConfirmedPin(pin))
            // Reads the state again, because the reduce above has just updated it.
            if (viewModel.state.stateFlow.value.pinsMatch) {
                viewModel.viewModelScope.launch {
                    saveAndRegisterPinForWebAuthn(viewModel, pin)
                }
            }
        }
    }


}
