package app.forgotpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import androidx.compose.foundation.layout.PaddingValues as z1_2
import app.ui.toolbar.SheetSizeListener

import nz.alrevia.app.R
import app.login.pin.PinRegistrationSheet

@Composable
fun ChangePinContent(
    presenter: NavHostController,
    entry: NavBackStackEntry,
    innerPadding: z1_2,
    onHeightChanged: SheetSizeListener
) {
    // Finishing and dismissing both pop one entry from presenter, so either leaves the change-PIN
    // sheet the same way.
    PinRegistrationSheet(
        title = stringResource(R.string.change_pin_action),
        onPinEnabled = ChangePinBackAction(presenter),
        closeSheet = ChangePinDismissAction(presenter),
        onContentHeightChanged = onHeightChanged
    )
}
