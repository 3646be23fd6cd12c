package app.forgotpassword

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import androidx.compose.foundation.layout.PaddingValues as z1_2
import app.ui.toolbar.SheetSizeListener

import app.login.pin.PinRegistrationSheet

@Composable
fun SettingsSecondaryContent(
    presenter: NavHostController,
    entry: NavBackStackEntry,
    innerPadding: z1_2,
    onHeightChanged: SheetSizeListener
) {
    // Same sheet with no title passed; finishing and dismissing each pop one entry from presenter.
    PinRegistrationSheet(
        onPinEnabled = SettingsBackAction(presenter),
        closeSheet = SettingsDismissAction(presenter),
        onContentHeightChanged = onHeightChanged
    )
}
