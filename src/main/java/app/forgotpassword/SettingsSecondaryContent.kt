package app.forgotpassword

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import w.z1_2

import pin.PinRegistrationSheet

@Composable
fun SettingsSecondaryContent(
    presenter: NavHostController,
    entry: NavBackStackEntry,
    innerPadding: z1_2,
    onHeightChanged: (Int) -> Unit
) {
    // Same sheet with no title passed; back and dismiss each pop one entry from presenter.
    PinRegistrationSheet(
        onBack = SettingsBackAction(presenter),
        onDismiss = SettingsDismissAction(presenter),
        onHeightChanged = onHeightChanged
    )
}
