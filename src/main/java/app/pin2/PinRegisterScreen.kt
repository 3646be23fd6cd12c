/*
 * Draws the step where the user chooses a PIN and passes edits to RegisterPinInputChanged. Error
 * resources from state are shown as strings. A launched effect keyed on the entered flag advances
 * through PinRegisterEffect, and on entry the screen records itself as screen 1.
 */
package app.pin2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.modifier.screenContent
import nz.alrevia.app.R
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

@Composable
fun PinRegisterScreen(onBackPress: () -> Unit, onPinEntered: () -> Unit, viewModel: PinRegistrationViewModel, modifier: Modifier = Modifier) {
    val state = viewModel.state.stateFlow.collectAsState()

    BoxWithConstraints {
        PinScreen(
            state.value.chosenPin,
            RegisterPinInputChanged(viewModel),
            stringResource(R.string.choose_pin_title),
            stringResource(R.string.choose_pin_subtitle),
            state.value.pinLength,
            modifier
                .screenContent()
                .widthIn(min = maxWidth * 0.8f),
            state.value.chosenPinError?.let {
                stringResource(it)
            },
            onBackPress,
        )
    }

    // Runs again each time the entered flag flips; the effect itself proceeds only when the flag
    // is true.
    LaunchedEffect(state.value.chosenPinEntered) {
        PinRegisterEffect(state, onPinEntered, viewModel)
    }

    // Runs once; PinRegisterEffect proceeds only while the current screen is 1.
    LaunchedEffect(true) {
        viewModel.state.reduce(SetScreen(screen = 1))
    }
}
