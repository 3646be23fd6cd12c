package app.forgotpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import w.z1_2

import nz.alrevia.app.R
import pin.PinRegistrationSheet

@Composable
fun ChangePinContent(
    presenter: NavHostController,
    entry: NavBackStackEntry,
    innerPadding: z1_2,
    onHeightChanged: (Int) -> Unit
) {
    // Back and dismiss both pop one entry from presenter, so either leaves the change-PIN sheet
    // the same way.
    PinRegistrationSheet(
        title = stringResource(R.string.change_pin_action),
        onBack = ChangePinBackAction(presenter),
        onDismiss = ChangePinDismissAction(presenter),
        onHeightChanged = onHeightChanged
    )
}
