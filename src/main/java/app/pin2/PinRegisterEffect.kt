/*
 * After the chosen PIN is fully entered on screen 1, waits 200 ms, clears the flag so this cannot
 * fire again, then advances.
 */
package app.pin2

import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

suspend fun PinRegisterEffect(
    state: State<PinRegistrationState>,
    onPinEntered: () -> Unit,
    viewModel: PinRegistrationViewModel,
) {
    if (state.value.chosenPinEntered && state.value.currentScreen == 1) {
        delay(200)
        viewModel.state.reduce(ClearChosenPinEntered)
        onPinEntered()
    }
}
