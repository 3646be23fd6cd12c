/*
 * Once WebAuthn registration reports Success, notifies the caller that the PIN is registered and
 * then resets the registration state.
 */
package app.pin2

import androidx.compose.runtime.State
import app.arch.Success
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

suspend fun PinConfirmEffect(
    onPinRegistered: () -> Unit,
    viewModel: PinRegistrationViewModel,
    state: State<PinRegistrationState>,
) {
    if (state.value.webAuthnRegistration is Success) {
        onPinRegistered()
        viewModel.state.reduce(ResetState)
    }
}
